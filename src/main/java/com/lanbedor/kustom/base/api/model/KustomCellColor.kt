/*
 * Gson model of one cell color state: an optional background hex string plus optional font and
 * tint color lists, each null when absent from the JSON.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanbedor.kustom.api.models.KustomFontColorDefinition

@Keep
class KustomCellColor (
    @SerializedName("background_value") val backgroundHexa: String?,
    @SerializedName("font_colors") val fontColors: List<KustomFontColorDefinition>?,
    @SerializedName("tint_colors") val tintColors: List<KustomFontColorDefinition>?
)
