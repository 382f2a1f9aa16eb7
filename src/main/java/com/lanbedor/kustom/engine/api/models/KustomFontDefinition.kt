/*
 * Describes a font by tag and key together with its mean character width-to-height ratio; all
 * three values are non-null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomFontDefinition(
  @Json(name = "font_tag") val fontTag: String,
  @Json(name = "key") val key: String,
  @Json(name = "width_per_height_mean_char_ratio") val widthPerHeightMeanCharRatio: Float
)
