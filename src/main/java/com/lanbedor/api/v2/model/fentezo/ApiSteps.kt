/*
 * Gson model of a steps block: an optional title and the step entries, which are read from the
 * items key.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiSteps(
    @SerializedName("title")
    val title: ApiDeprecatedTextBlock?,

    @SerializedName("items")
    val steps: List<ApiItem>
)
