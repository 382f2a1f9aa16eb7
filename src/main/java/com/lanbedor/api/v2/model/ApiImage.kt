/*
 * Gson model of one image in three variants, mapping the JSON keys 1x, 2x and 3x to the nullable
 * small, medium and large strings.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiImage(
    @SerializedName(value = "1x")
    val small: String?,
    @SerializedName(value = "2x")
    val medium: String?,
    @SerializedName(value = "3x")
    val large: String?
)
