/*
 * Immutable screen state that the view model replaces by copying it on every change.
 */
package customisation

data class SubscriptionUiState(
    val isLoading: Boolean,
    val remainingPages: Int,
    val totalPages: Int,
    val expirationDate: String,
    val areNotificationsEnabled: Boolean,
    val articleId: String?
)
