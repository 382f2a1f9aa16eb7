/*
 * Menu screen state; email is shown as the header subtitle.
 */
package app.account.menu

data class UiState(
    val isLoggedIn: Boolean,
    val email: String?
)
