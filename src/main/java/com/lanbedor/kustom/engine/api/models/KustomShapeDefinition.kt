/*
 * Holds a shape's key and its SVG content as required strings, named key and svg_content in JSON.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class KustomShapeDefinition(
    @Json(name = "key")
  public val key: String,
    @Json(name = "svg_content")
  public val svgContent: String
)
