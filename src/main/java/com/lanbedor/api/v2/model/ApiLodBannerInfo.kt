/*
 * Gson model of banner info: message, type, and background, text and icon-background colors as
 * strings; every field may be null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiLodBannerInfo(
        @SerializedName("message") val message: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("background_color") val backgroundColor: String?,
        @SerializedName("text_color") val textColor: String?,
        @SerializedName("icon_background_color") val iconBackgroundColor: String?
)
