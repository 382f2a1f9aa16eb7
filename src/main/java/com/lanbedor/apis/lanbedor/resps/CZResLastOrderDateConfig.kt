/*
 * Display settings for a last-order-date alert: the message, its type and three color strings, all
 * nullable.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CZResLastOrderDateConfig(
    @SerializedName("message") val message: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("text_color") val textColor: String?,
    @SerializedName("icon_background_color") val iconBackgroundColor: String?
)
