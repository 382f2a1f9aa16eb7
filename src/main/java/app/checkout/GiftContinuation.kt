/*
 * Sends the user's gift choice for the owner's current order to the tracking API.
 */
package app.checkout

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.tracking.ApiUserGift

class GiftContinuation(
    private val owner: CheckoutViewModel,
    private val isGift: Boolean
) {
    suspend fun invoke() = run {
        // The order number is read when invoke runs, not when this object is built.
        val orderNumber = owner.cart.orderNumber
        val userGift = ApiUserGift(isGift)
        SessionRepository.getApiService().trackingApi.updateUserGift(userGift, orderNumber)
    }
}
