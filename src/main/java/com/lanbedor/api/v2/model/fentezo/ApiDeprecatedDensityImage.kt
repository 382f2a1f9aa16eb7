/*
 * Gson model with one image URL per screen density, read from the 1x, 2x and 3x keys.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedDensityImage(
    @SerializedName("1x") val lowDensityUrl: String?,
    @SerializedName("2x") val mediumDensityUrl: String?,
    @SerializedName("3x") val highDensityUrl: String?
)
