/*
 * Offers model with only nullable properties, whose encoding is delegated to ApiOffersSerializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = ApiOffersSerializer::class)
data class ApiOffers(
    val title: String?,
    val subtitle: String?,
    val packages: List<ApiPackage>?,
    val deliveryRange: ApiDeliveryRange?,
)
