/*
 * Data model for one product in a collection, decoded from JSON by kotlinx.serialization, with
 * every field nullable.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName binds the snake_case keys striked_price, app_description and is_out_of_stock to these
 * properties.
 */
@Serializable
data class ApiCollectionProductItem(
    val title: String?,
    val image: ApiImage?,
    val price: ApiPrices?,
    @SerialName("striked_price")
    val strikedPrice: ApiPrices?,
    @SerialName("app_description")
    val description: String?,
    val navigation: ApiDestination?,
    val label: ApiLabel?,
    val alerts: List<ApiAlert>?,
    @SerialName("is_out_of_stock")
    val isOutOfStock: Boolean?
)
