/*
 * Serializable color definition in which every field is nullable; SerialName maps snake_case JSON
 * names such as font_colors onto camelCase properties, while key and value keep their own names.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomColorDefinition(
    @SerialName("font_colors") val fontColors: List<ApiKustomFontColorDefinition>?,
    val key: String?,
    val value: String?,
    @SerialName("background_value") val backgroundValue: String?,
    @SerialName("theme_value") val themeValue: String?,
    @SerialName("tint_colors") val tintColors: List<ApiKustomFontColorDefinition>?,
    @SerialName("cell_colors") val cellColors: List<ApiKustomCellColorDefinition>?
)
