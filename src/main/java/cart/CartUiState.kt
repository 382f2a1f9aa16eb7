/*
 * Holds the whole cart screen state: the login and chat bot flags plus the cart and snackbar
 * sub-states.
 */
package cart

data class CartUiState(
    val isLoggedIn: Boolean,
    val isChatBotEnabled: Boolean,
    val cartState: CartState,
    val snackbarState: SnackbarState,
) {
    override fun toString(): String {
        return "CartUiState(isLoggedIn=$isLoggedIn, isChatBotEnabled=$isChatBotEnabled, cartState=$cartState, snackbarState=$snackbarState)"
    }

}
