/*
 * Immutable description of an alert dialog; the default instance is hidden, with empty texts and
 * no click handlers.
 */
package manageaccount

data class AlertDialogUiState(
    val isVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    val confirmButtonText: String = "",
    val canDismiss: Boolean = true,
    val onConfirmButtonClicked: (() -> Unit)? = null,
    val dismissButtonText: String = "",
    val onDismissButtonClicked: (() -> Unit)? = null,
)
