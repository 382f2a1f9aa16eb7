/*
 * Serializable cell color settings: a background hex string plus font and tint color lists that
 * share one definition type; all three may be null.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomCellColor(
    @SerialName("background_value")
    val backgroundHexa: String?,
    @SerialName("font_colors")
    val fontColors: List<ApiKustomFontColorDefinition>?,
    @SerialName("tint_colors")
    val tintColors: List<ApiKustomFontColorDefinition>?
)
