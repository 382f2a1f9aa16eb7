package cart

import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.upload.UploadState
import kotlin.jvm.internal.Ref

private suspend fun CartViewModel.submitCart(
    state: Ref.ObjectRef<CartState>,
    itemKey: String?,
    index: Int,
) {
    // Publish the loading flag before the request so the UI shows progress while it runs.
    state.element = state.element.copy(isQuantityLoading = true)
    uiStateFlow.value = uiStateFlow.value.copy(cartState = state.element)
    try {
        executeRequest { updateQuantity(itemKey, index) }
        // A missing cart or upload ends quietly, without an update or an error.
        val cart: ApiCart = fetchCart() ?: return
        val upload: UploadState = upload ?: return
        updateCartAndTrack(cart, upload)
    } catch (e: Throwable) {
        handleError(e)
    }
}
