/*
 * A serializable add-on description. Only imageUrl is renamed; the other JSON keys match the
 * property names, and every field is nullable.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiAddon(
    val slug: String?,
    val value: String?,
    val title: String?,
    val description: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    val price: ApiPrice?
)
