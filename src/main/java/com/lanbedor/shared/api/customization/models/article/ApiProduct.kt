/*
 * Decodable product flags, all nullable Booleans, so a JSON null decodes as null rather than
 * false.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Several JSON keys differ from the property names; tracking nests an ApiTrackingProduct.
 */
@Serializable
data class ApiProduct(
    val slug: String?,
    @SerialName("is_customizable_on_web_mobile") val isCustomizableWebMobile: Boolean?,
    @SerialName("bypass_customization") val shouldBypassCustomization: Boolean?,
    @SerialName("is_out_of_stock") val isOutOfStock: Boolean?,
    @SerialName("is_quantity_editable") val isQuantityEditable: Boolean?,
    val tracking: ApiTrackingProduct?,
)
