/*
 * Gson model of a color with light and dark hex strings and an optional opacity percentage.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Color (
        @SerializedName("light_hex") val lightHex: String?,
        @SerializedName("dark_hex") val darkHex: String?,
        @SerializedName("opacity_percentage") val opacityPercentage: Int?
)
