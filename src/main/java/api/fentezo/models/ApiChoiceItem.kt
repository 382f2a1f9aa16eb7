/*
 * Describes one selectable choice decoded from JSON by kotlinx.serialization.
 */
package api.fentezo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, and several take snake_case keys, such as app_image for images and
 * navigation for destination.
 */
@Serializable
data class ApiChoiceItem(
    val slug: String?,
    val name: String?,
    val description: String?,
    val price: ApiPrices?,
    @SerialName("striked_price") val strikedPrice: ApiPrices?,
    @SerialName("app_image") val images: ApiImage?,
    @SerialName("navigation") val destination: ApiDestination?,
    @SerialName("is_out_of_stock") val isOutOfStock: Boolean?,
    val action: ApiAction?,
    @SerialName("add_price_introduction") val addPriceIntroduction: Boolean?,
)
