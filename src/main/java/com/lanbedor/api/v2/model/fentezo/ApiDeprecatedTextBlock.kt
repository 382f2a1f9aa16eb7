/*
 * One piece of text, with an optional style read from the "style2" key.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedTextBlock(
    @SerializedName("text") val text: String,
    @SerializedName("style2") val style2: String?
)
