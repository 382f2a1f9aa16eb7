package app.checkout

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.OrderNumberRequest
import kotlinx.coroutines.CoroutineScope

/** Sends the order number to the checkout API. */
internal fun orderNumberRequestBlock(
    orderNumber: String,
): suspend CoroutineScope.() -> Any? = {
    SessionRepository.apiService.checkoutApi.postOrderNumber(OrderNumberRequest(orderNumber), "android")
}
