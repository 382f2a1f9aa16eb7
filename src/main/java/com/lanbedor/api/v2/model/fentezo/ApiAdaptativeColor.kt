/*
 * Holds light and dark color strings from JSON; getBackgroundColor parses the one for the
 * requested theme, and gives null when that string is absent.
 */
package com.lanbedor.api.v2.model.fentezo

import android.graphics.Color

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiAdaptativeColor(
    @SerializedName("light") val light: String?,
    @SerializedName("dark") val dark: String?
) {

    fun getBackgroundColor(isDarkMode: Boolean = false) =
        if (isDarkMode) {
            dark?.let { Color.parseColor(it) }
        } else {
            light?.let { Color.parseColor(it) }
        }
}
