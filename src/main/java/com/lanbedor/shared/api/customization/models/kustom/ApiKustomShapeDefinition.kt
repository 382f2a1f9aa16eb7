/*
 * Serializable shape holding a key and its SVG markup as a string, mapped from JSON svg_content.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomShapeDefinition(
    val key: String,
    @SerialName("svg_content")
    val svgContent: String,
)
