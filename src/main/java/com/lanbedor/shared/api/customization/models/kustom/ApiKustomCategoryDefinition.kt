/*
 * Serializable category holding a key, a list of text placeholder content and an order value;
 * photo_count may be null.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomCategoryDefinition(
    val key: String,
    val content: List<ApiKustomContentTextPlaceholder>,
    val order: Int,
    @SerialName("photo_count")
    val photoCount: Int?
)
