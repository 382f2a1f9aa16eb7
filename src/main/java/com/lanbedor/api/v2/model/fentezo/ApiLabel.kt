/*
 * Gson model for a label whose icon, text and color are all nullable raw strings.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiLabel(
    @SerializedName("icon") val icon: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("color") val color: String?
)
