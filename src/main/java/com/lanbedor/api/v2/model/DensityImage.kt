/*
 * Gson model of one image as URLs for 1x, 2x and 3x screen densities, each nullable.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DensityImage (
    @SerializedName("1x") val lowDensityUrl: String?,
    @SerializedName("2x") val mediumDensityUrl: String?,
    @SerializedName("3x") val highDensityUrl: String?
)
