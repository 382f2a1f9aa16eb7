package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Class thet represents an image in a fentezo tile. */
@Keep
class Image(
    @SerializedName("light")
    val lightImage: DensityImage,
    @SerializedName("dark")
    val darkImage: DensityImage?
)
