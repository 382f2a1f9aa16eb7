/*
 * Gson model for a header with three optional text blocks and three optional images. The plural
 * "mobile_" keys each fill a single ApiDeprecatedImage.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiHeader(
    @SerializedName("title") val title: ApiDeprecatedTextBlock?,
    @SerializedName("subtitle") val subtitle: ApiDeprecatedTextBlock?,
    @SerializedName("description") val description: ApiDeprecatedTextBlock?,
    @SerializedName("mobile_backgrounds") val backgroundImage: ApiDeprecatedImage?,
    @SerializedName("mobile_animations") val animation: ApiDeprecatedImage?,
    @SerializedName("mobile_placeholders") val image: ApiDeprecatedImage?
)
