package address

import app.api3.SessionRepository

/** The cart's addresses as the server pre-fills them. */
object AddressRepository {
    suspend fun getAddresses() = SessionRepository.apiService.identifiedApiV3.getCartAddressesPrefill()
}
