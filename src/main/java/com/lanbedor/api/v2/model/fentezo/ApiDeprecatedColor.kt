/*
 * Holds light and dark hex strings and an opacity percentage from JSON; getBackgroundColor parses
 * the hex for the requested theme.
 */
package com.lanbedor.api.v2.model.fentezo

import android.graphics.Color

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedColor(
    @SerializedName("light_hex") val lightHex: String?,
    @SerializedName("dark_hex") val darkHex: String?,
    @SerializedName("opacity_percentage") val opacityPercentage: Int?
    ) {

    /**
     * Light is the default theme. A null hex for that theme gives null, and Color.parseColor
     * throws IllegalArgumentException on an unparseable string.
     */
    fun getBackgroundColor(isDarkMode: Boolean = false) =
        if (isDarkMode) {
            darkHex?.let { Color.parseColor(it) }
        } else {
            lightHex?.let { Color.parseColor(it) }
        }
}
