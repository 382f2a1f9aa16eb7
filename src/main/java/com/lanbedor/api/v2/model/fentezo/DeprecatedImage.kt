/*
 * Gson model of an image with a light variant declared non-null and an optional dark variant.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class DeprecatedImage(
    @SerializedName("light")
    val lightImage: ApiDeprecatedDensityImage,

    @SerializedName("dark")
    val darkImage: ApiDeprecatedDensityImage?,
)
