/*
 * Groups an optional image, label, texts, prices and two tracking buttons, all serialized through
 * ApiPackageSerializer.
 */
package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable(with = ApiPackageSerializer::class)
data class ApiPackage(
    val image: ApiImage?,
    val label: ApiLabel?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val price: ApiPrices?,
    val buyButton: ApiTrackingButton?,
    val offerButton: ApiTrackingButton?,
)
