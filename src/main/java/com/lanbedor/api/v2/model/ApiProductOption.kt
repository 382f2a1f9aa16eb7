/*
 * Gson model of a product option: its tag, its type and the values it offers.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiProductOption(
        @SerializedName("tag") val tag : String,
        @SerializedName("type") val type : String,
        @SerializedName("option_values") val optionValues : List<ApiOptionValue>
)
