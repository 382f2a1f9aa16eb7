/*
 * Gson model for an activation block: an optional title, body text and call to action.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiActivation(
    @SerializedName("title")
    val title: ApiDeprecatedTextBlock?,
    @SerializedName("text")
    val text: ApiDeprecatedTextBlock?,
    @SerializedName("cta")
    val cta: ApiDeprecatedCallToAction?
)
