/*
 * Gson model bounding a custom amount with optional min and max integers, plus the button text.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiCustomAmount(
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?,
    @SerializedName("text_button") val textButton: String?
)
