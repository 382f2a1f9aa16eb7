/*
 * Required font_tag and key strings and a float width_per_height_mean_char_ratio, mapped to
 * camel-case properties.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomFontDefinition(
  @Json(name = "font_tag")
  val fontTag: String,
  @Json(name = "key")
  val key: String,
  @Json(name = "width_per_height_mean_char_ratio")
  val widthPerHeightMeanCharRatio: Float
)
