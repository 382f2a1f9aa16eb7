/*
 * Renders the cart screen body inside a full-size column offset by the scaffold's padding,
 * choosing one composable for each cart state. A filled cart gets every interaction callback, and
 * loading shows a full-screen loader. The two error states get only the reload callback.
 */
package app.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.content.CartContent
import app.cart.error.ErrorContent
import app.cart.error.LoadErrorContent
import app.ui.loading.FullScreenLoader
import cart.CartUiState
import cart.ErrorCartState
import cart.FilledCartState
import cart.LoadErrorCartState
import cart.LoadingCartState

@Composable
internal fun CartScreenContent(
    paddingValues: PaddingValues,
    state: CartUiState,
    onClose: () -> Unit,
    onSelect: (Any?) -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onError: (Any?) -> Unit,
    onShowMessage: () -> Unit,
    onDeleteArticle: () -> Unit,
    onAction: () -> Unit,
    onCheckout: () -> Unit,
    modifier: Modifier,
    onReload: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Binding cartState here lets each branch use the smart-cast subtype, for example the
        // error read from ErrorCartState. onRetry reaches only CartContent, while both error
        // screens reload through onReload.
        when (val cartState = state.cartState) {
            is FilledCartState -> CartContent(
                cartState,
                onClose,
                onSelect,
                onDismiss,
                onRetry,
                onError,
                onShowMessage,
                onDeleteArticle,
                onAction,
                onCheckout,
                modifier
            )
            is LoadingCartState -> FullScreenLoader(true)
            is ErrorCartState -> ErrorContent(cartState.error, onReload, modifier)
            is LoadErrorCartState -> LoadErrorContent(onReload, modifier)
        }
    }
}
