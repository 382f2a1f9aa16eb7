/*
 * A callback that turns an error message into a TextSnackbarState in the view model's state,
 * replacing the current snackbar.
 */
package cart

import kotlinx.coroutines.flow.update

internal class SnackbarErrorHandler(
    private val cartViewModel: CartViewModel
) : (String) -> Unit {
    override fun invoke(message : String) {
        cartViewModel.state.update {
            it.copy(snackbarState = TextSnackbarState(message))
        }
    }
}
