/*
 * Gson model for an alert's message line: icon, text and color, each an optional raw string.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiAlertMessage(
    @SerializedName("icon") val icon: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("color") val color: String?
)
