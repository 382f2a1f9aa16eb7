/*
 * Immutable newsletter screen state, replaced through copy on each update.
 */
package app.newsletter

data class UiState(
    val isLoading: Boolean,
    val newsletterScreen: NewsletterScreen,
    val email: String,
    val hasEmailError: Boolean,
    val emailError: String
)
