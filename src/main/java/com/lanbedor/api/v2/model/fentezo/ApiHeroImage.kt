/*
 * Gson model for a hero block with an optional title, call to action and image, the image read
 * from "mobile_images".
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiHeroImage(
    @SerializedName("title") val title: ApiDeprecatedTextBlock?,
    @SerializedName("cta") val cta: ApiDeprecatedCallToAction?,
    @SerializedName("mobile_images") val image: ApiDeprecatedImage?
)
