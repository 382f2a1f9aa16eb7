/*
 * Gson model for a typed text label, with its "color" key parsed as an ApiDeprecatedColor.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedLabel(
    @SerializedName("label_type") val type: String,
    @SerializedName("text") val text: String,
    @SerializedName("color") val backgroundColor: ApiDeprecatedColor
)
