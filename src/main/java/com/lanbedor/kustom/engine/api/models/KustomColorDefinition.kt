/*
 * Holds one colour definition read from JSON. Every field is nullable, so an absent name leaves it
 * null, and cellColors nests the per-cell active and inactive colours.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomColorDefinition(
        @Json(name = "font_colors") val fontColors: List<KustomFontColorDefinition>?,
        @Json(name = "key") val key: String?,
        @Json(name = "value") val value: String?,
        @Json(name = "background_value") val backgroundValue : String?,
        @Json(name = "cell_colors") val cellColors : List<KustomCellColorDefinition>?
)
