/*
 * Gson model of one color entry, every field nullable: a key, plain, background and theme string
 * values, font and tint color lists, and nested per-cell color definitions.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lanbedor.kustom.api.models.KustomFontColorDefinition

/**
 * Gson matches fields by their SerializedName, so the constructor order need not follow the JSON
 * order.
 */
@Keep
class KustomColorDefinition (
    @SerializedName("font_colors") val fontColors: List<KustomFontColorDefinition>?,
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("background_value") val backgroundValue: String?,
    @SerializedName("theme_value") val themeValue: String?,
    @SerializedName("tint_colors") val tintColors: List<KustomFontColorDefinition>?,
    @SerializedName("cell_colors") val cellColors: List<KustomCellColorDefinition>?
)
