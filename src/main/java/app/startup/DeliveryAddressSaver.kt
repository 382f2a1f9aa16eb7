/*
 * Requests pickup places from the identified V3 API using a session, recipient name, phone number
 * and postal address.
 */
package app.startup

import app.api3.SessionRepository
import com.lanbedor.feature.cart.model.Address

class DeliveryAddressSaver(
    private val sessionId: String,
    private val recipientName: String,
    private val phoneNumber: String,
    private val address: Address,
) {

    /**
     * requireNotNull throws IllegalArgumentException before any request if the first address line,
     * zip code or city is missing.
     */
    suspend operator fun invoke() =
        SessionRepository.getApiService()
            .identifiedApiV3
            .getPickupPlaces(
                sessionId,
                recipientName,
                phoneNumber,
                requireNotNull(address.address1),
                requireNotNull(address.zipCode),
                requireNotNull(address.city),
            )
}
