/*
 * Gson model pairing a shape key with its SVG markup held as a string.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KustomShapeDefinition(
    @SerializedName("key")
    val key: String,
    @SerializedName("svg_content")
    val svgContent: String,
)
