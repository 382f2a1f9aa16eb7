/*
 * Pairs a key with its SVG content; JSON names are set explicitly.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomShapeDefinition(
    @Json(name = "key") val key: String,
    @Json(name = "svg_content") val svgContent: String
)
