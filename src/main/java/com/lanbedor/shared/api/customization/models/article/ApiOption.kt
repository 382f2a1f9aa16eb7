/*
 * Decodable option with all fields nullable; the JSON price object becomes productPrice, an
 * ApiPrice.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiOption(
    val slug: String?,
    val title: String?,
    @SerialName("image_url") val imageUrl: String?,
    @SerialName("price") val productPrice: ApiPrice?,
)
