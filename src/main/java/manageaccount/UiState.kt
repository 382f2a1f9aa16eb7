/*
 * Whole screen state: a loading flag plus the current alert dialog.
 */
package manageaccount

data class UiState(
    val isLoading: Boolean,
    val alertDialogUiState: AlertDialogUiState,
)
