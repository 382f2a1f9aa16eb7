/*
 * Serializable tag definition combining a key, background and font colors, an asset key and
 * optional text placeholder content.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only content accepts JSON null; every other field must decode as a non-null string.
 */
@Serializable
data class ApiKustomTagDefinition(
    val key: String,
    val content: List<ApiKustomContentTextPlaceholder>?,
    @SerialName("background_color")
    val backgroundColor: String,
    @SerialName("font_color")
    val fontColor: String,
    @SerialName("asset_key")
    val assetKey: String,
)
