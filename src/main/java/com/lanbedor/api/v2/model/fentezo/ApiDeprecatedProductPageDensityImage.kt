/*
 * One image's URLs at three densities. The keys small, medium and large map to low, medium and
 * high.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedProductPageDensityImage(
    @SerializedName("small") val lowDensityUrl: String?,
    @SerializedName("medium") val mediumDensityUrl: String?,
    @SerializedName("large") val highDensityUrl: String?
)
