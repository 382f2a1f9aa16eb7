/*
 * Describes an alert dialog; the defaults give a hidden, dismissable dialog with empty text and no
 * click handlers.
 */
package app.activation

data class AlertDialogUiState(
    val isVisible: Boolean = false,
    val title: String = "",
    val description: String = "",
    val email: String = "",
    val confirmButtonText: String = "",
    val canDismiss: Boolean = true,
    val onConfirmButtonClicked: (() -> Unit)? = null,
    val dismissButtonText: String? = null,
    val onDismissButtonClicked: (() -> Unit)? = null,
)
