/*
 * Gson model of a font, with its tag, its key and a mean character width per height, where 0.5
 * means half as wide as tall.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KustomFontDefinition(
    @SerializedName("font_tag") val fontTag: String,
    @SerializedName("key") val key: String,
    @SerializedName("width_per_height_mean_char_ratio") val widthPerHeightMeanCharRatio: Float
)
