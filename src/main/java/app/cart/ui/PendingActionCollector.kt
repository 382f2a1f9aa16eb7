/*
 * Shows one long snackbar for the cart and routes its outcome. A tapped action forwards the UI
 * state's pending snackbar action, and onUndo runs once the snackbar is gone either way.
 */
package app.cart.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import cart.CartSnackbarAction
import cart.CartUiState

internal class PendingActionCollector(
    private val state: ScaffoldState,
    private val onAction: String,
    private val action_label: String,
    private val onGuestMode: CartUiState,
    private val onUndo: () -> Unit,
    private val onNetworkError: (CartSnackbarAction) -> Unit,
) {

    suspend fun run() {
        val run = state
        val snackbarHostState = run.snackbarHostState
        val showSnackbar = snackbarHostState.showSnackbar(onAction, action_label, SnackbarDuration.Long)
        // A plain dismissal or timeout skips this step, and a null action from snackbarState is
        // dropped too.
        if (showSnackbar == SnackbarResult.ActionPerformed) {
            val message = onGuestMode.snackbarState.action()
            if (message != null) {
                onNetworkError(message)
            }
        }
        onUndo()
    }
}
