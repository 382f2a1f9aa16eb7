/*
 * Gson model of the product page button: non-null text, plus an optional navigation link and an
 * optional action.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiProductPageCta(
    @SerializedName("text")
    val text: String,

    @SerializedName("navigation_link")
    val apiDestination: ApiDeprecatedDestination?,

    @SerializedName("action")
    val action: ApiDeprecatedAction?
)
