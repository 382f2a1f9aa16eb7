/*
 * Label with text and a color read from the background_color key.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZResLabel(
    @SerializedName("background_color") val backgroundColor: String?,
    val text: String?
)
