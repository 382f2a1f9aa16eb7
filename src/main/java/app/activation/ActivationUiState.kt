/*
 * Immutable screen state; each change replaces it with a copy.
 */
package app.activation

data class ActivationUiState(
    val activationCode: String,
    val errorMessage: String,
    val isLoading: Boolean,
    val isUserLoggedIn: Boolean,
    val alertDialogUiState: AlertDialogUiState,
)
