package orderconfirmation

import address.toApiAddresses
import api.safeRequest
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import kotlinx.coroutines.Dispatchers

suspend fun OrderConfirmationActivity.submitShippingAddressCoroutine(
    address: Address,
    shippingCode: String?
) {
    val presenter = orderConfirmationPresenter
    // A null shippingCode throws IllegalArgumentException before any address conversion or
    // request.
    val code = requireNotNull(shippingCode)
    val addresses = address.toApiAddresses(null)
    safeRequest(Dispatchers.IO) {
        presenter.shippingCodeCoroutine(code, addresses)
    }
    return
}
