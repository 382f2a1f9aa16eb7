package orderconfirmation

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiAddresses
import presentation.OrderConfirmationPresenter

suspend fun OrderConfirmationPresenter.shippingCodeCoroutine(
    code: String,
    addresses: ApiAddresses
): Any? {
    // The first two characters of the code are not sent
    val token = code.substring(2)
    val shippingAddress = addresses.shippingAddress
    return SessionRepository.apiService.updateOrderAddress(token, requireNotNull(shippingAddress))
}
