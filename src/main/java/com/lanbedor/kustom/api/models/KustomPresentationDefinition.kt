/*
 * Holds a presentation definition decoded from JSON, with every field nullable. It has a key, an
 * asset key, height, width and content x and y under both _mm and _dmm keys, and an above flag.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The four _dmm keys are stored in the properties ending in Tmm; for example, content_x_dmm goes
 * into contentXTmm.
 */
@JsonClass(generateAdapter = true)
data class KustomPresentationDefinition(
    @Json(name = "key") val key: String?,
    @Json(name = "asset_key") val assetKey: String?,
    @Json(name = "height_mm") val heightMm: Int?,
    @Json(name = "width_mm") val widthMm: Int?,
    @Json(name = "content_x_mm") val contentXMm: Int?,
    @Json(name = "content_y_mm") val contentYMm: Int?,
    @Json(name = "above") val above: Boolean?,
    @Json(name = "height_dmm") val heightTmm: Int?,
    @Json(name = "width_dmm") val widthTmm: Int?,
    @Json(name = "content_x_dmm") val contentXTmm: Int?,
    @Json(name = "content_y_dmm") val contentYTmm: Int?
)
