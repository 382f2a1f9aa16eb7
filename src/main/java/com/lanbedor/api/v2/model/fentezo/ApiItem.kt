/*
 * Same shape and keys as ApiDescriptionItem: one image from "mobile_images", and "text" read into
 * subtitle.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiItem(
    @SerializedName("mobile_images") val image: ApiDeprecatedImage?,
    @SerializedName("title") val title: ApiDeprecatedTextBlock?,
    @SerializedName("text") val subtitle: ApiDeprecatedTextBlock?
)
