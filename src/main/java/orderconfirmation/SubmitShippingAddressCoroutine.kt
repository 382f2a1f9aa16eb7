/*
 * Converts the address to API addresses and sends the shipping code with them through the
 * presenter on the IO dispatcher.
 */
package orderconfirmation

import app.address.toApiAddresses
import app.api3.ApiHelpers
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import kotlinx.coroutines.Dispatchers

suspend fun OrderConfirmationActivity.submitShippingAddressCoroutine(
    address: Address,
    shippingCode: String?
) {
    val presenter = orderConfirmationPresenter
    // A null shipping code throws IllegalArgumentException here, before any request is built.
    val code = requireNotNull(shippingCode)
    val addresses = toApiAddresses(address, null)
    ApiHelpers.safeRequest(Dispatchers.IO) {
        presenter.shippingCodeCoroutine(code, addresses)
    }
    return
}
