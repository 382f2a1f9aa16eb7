/*
 * Serializable model of one presentation definition: a key, an asset key, an above flag, and
 * integer height, width and content x and y values.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON names for the size and content fields end in _dmm, while the Kotlin property names end
 * in Tmm.
 */
@Serializable
data class ApiKustomPresentationDefinition(
    val key: String?,
    @SerialName("asset_key") val assetKey: String?,
    val above: Boolean?,
    @SerialName("height_dmm") val heightTmm: Int?,
    @SerialName("width_dmm") val widthTmm: Int?,
    @SerialName("content_x_dmm") val contentXTmm: Int?,
    @SerialName("content_y_dmm") val contentYTmm: Int?
)
