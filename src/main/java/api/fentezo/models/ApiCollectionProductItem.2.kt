package api.fentezo.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable; price and strikedPrice share ApiPrices.
 */
@Serializable
data class ApiCollectionProductItem (
  val title: String?,
  val image: Image?,
  val price: ApiPrices?,
  val strikedPrice: ApiPrices?,
  val description: String?,
  val navigation: ApiDestination?,
  val label: ApiLabel?,
  val alerts: List<ApiAlert>?,
  val isOutOfStock: Boolean?
)
