package app.orders

import app.api3.SessionRepository

import com.lanbedor.api.v2.model.ApiAddresses

/**
 * Only the shippingAddress of addresses is sent; this suspends until the API call returns.
 */
suspend fun updateShippingAddress(
    orderReference: String,
    addresses: ApiAddresses
) {
    // The API expects the order reference without its two-character prefix.
    SessionRepository.apiService.updateOrderAddress(
        orderReference.substring(2),
        requireNotNull(addresses.shippingAddress)
    )
}
