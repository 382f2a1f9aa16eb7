package app.checkout

import app.api3.SessionRepository
import app.tracking.PurchasedCart
import com.lanbedor.api.v2.model.tracking.ApiUserPurchaseSegmentations
import kotlinx.coroutines.CoroutineScope

/** Fetches the user purchase segmentations for the given cart. */
internal fun purchaseSegmentationRequestBlock(
    cart: PurchasedCart,
): suspend CoroutineScope.() -> ApiUserPurchaseSegmentations? = {
    SessionRepository.apiService.trackingApi.getUserPurchaseSegmentations(cart.id)
}
