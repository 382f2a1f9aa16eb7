/*
 * Changes an article's cart quantity while marking the filled cart state as loading, then reloads
 * the cart and updates it with tracking. The state copy lives in a Ref shared by try and finally.
 */
package cart

import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.upload.UploadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * itemKey and index go straight to updateQuantityCoroutine; a null itemKey throws and reaches
 * handleError.
 */
private suspend fun CartViewModel.submitCart(
    state: Ref.ObjectRef<FilledCartState>,
    itemKey: String?,
    index: Int,
) {
    state.element = state.element.copy(isQuantityLoading = true)
    // The Ref keeps this exact published instance for the identity check in finally.
    this.state.value = this.state.value.copy(cartState = state.element)
    try {
        updateQuantityCoroutine(requireNotNull(itemKey), index)
        // A missing cart or upload returns early; finally still clears the flag.
        val cart: ApiCart = loadCart() ?: return
        val upload: UploadState = upload ?: return
        updateCartAndTrack(cart, upload)
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        if (e is CancellationException) throw e
        handleError(e)
    } finally {
        // Compares by reference: if another update replaced the cart state meanwhile, that newer
        // state is left alone.
        if (this.state.value.cartState === state.element) {
            state.element = state.element.copy(isQuantityLoading = false)
            this.state.value = this.state.value.copy(cartState = state.element)
        }
    }
}

/** Sets the article's quantity to [quantity] from the filled [cartState], then reloads the cart. */
internal class ChangeQuantityCoroutine(
    private val cartState: FilledCartState,
    private val viewModel: CartViewModel,
    private val articleId: String,
    private val quantity: Int,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitCart(Ref.ObjectRef<FilledCartState>().apply { element = cartState }, articleId, quantity)
    }
}
