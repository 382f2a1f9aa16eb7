/*
 * Holds a presentation definition's key, asset key, above flag and four integer measurements, each
 * nullable and mapped from a snake_case JSON name such as content_x_dmm.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomPresentationDefinition(
  @Json(name = "key") val key: String?,
  @Json(name = "asset_key") val assetKey: String?,
  @Json(name = "above") val above: Boolean?,
  @Json(name = "height_dmm") val heightTmm: Int?,
  @Json(name = "width_dmm") val widthTmm: Int?,
  @Json(name = "content_x_dmm") val contentXTmm: Int?,
  @Json(name = "content_y_dmm") val contentYTmm: Int?
)
