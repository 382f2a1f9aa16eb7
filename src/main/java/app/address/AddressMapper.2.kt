package app.address

import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.startup.CartRepository
import com.lanbedor.api.v2.model.ApiAddresses
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.AddressAndShippingInfo

internal suspend fun fetchAddressAndShippingInfo(
        shippingAddress: Address?,
        billingAddress: Address?,
        cartRepository: CartRepository
): AddressAndShippingInfo {
    // Conversion runs before the request, so a missing required field fails here without a network
    // call.
    val apiAddresses = toApiAddresses(shippingAddress, billingAddress)

    // The returned addresses come from the server response, not from the arguments. Either side
    // may be null.
    val addresses = (ApiHelpers.requestDefaultPayload {
        SessionRepository.apiService.updateCartAddresses(apiAddresses)
    } as ApiAddresses).toAddresses()

    return AddressAndShippingInfo(addresses)
}
