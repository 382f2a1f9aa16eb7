/*
 * Holds a color entry: optional key and value strings plus an optional list of font colors.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomColorDefinition(
    @Json(name = "font_colors") val fontColors: List<KustomFontColorDefinition>?,
    @Json(name = "key") val key: String?,
    @Json(name = "value") val value: String?
)
