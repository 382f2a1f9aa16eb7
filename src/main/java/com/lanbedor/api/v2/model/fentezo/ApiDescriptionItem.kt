/*
 * One description item. The "mobile_images" key holds a single image, and the "text" key is read
 * into subtitle.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDescriptionItem(
    @SerializedName("mobile_images") val image: ApiDeprecatedImage?,
    @SerializedName("title") val title: ApiDeprecatedTextBlock?,
    @SerializedName("text") val subtitle: ApiDeprecatedTextBlock?
)
