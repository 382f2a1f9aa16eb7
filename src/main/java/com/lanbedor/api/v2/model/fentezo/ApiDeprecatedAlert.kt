/*
 * Gson model for an older, flat alert: icon, label text and background, message icon, text and
 * text color, and start and end times, all nullable raw strings. Property names keep the
 * snake_case JSON keys.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedAlert(
    @SerializedName("icon") val icon: String?,
    @SerializedName("label_text") val label_text: String?,
    @SerializedName("label_background_color") val label_background_color: String?,
    @SerializedName("icon_message") val icon_message: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("text_color") val text_color: String?,
    @SerializedName("start_at") val start_at: String?,
    @SerializedName("end_at") val end_at: String?
)
