package app.checkout

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.OrderNumberRequest
import com.lanbedor.api.v2.model.ApiPayment
import com.lanbedor.api.v2.model.Response
import kotlinx.coroutines.CoroutineScope

/** Sends the order number to the checkout API. */
internal fun orderNumberRequestBlock(
    orderNumber: String,
): suspend CoroutineScope.() -> Response<ApiPayment> = {
    SessionRepository.apiService.createDirectTransaction(OrderNumberRequest(orderNumber), "android")
}
