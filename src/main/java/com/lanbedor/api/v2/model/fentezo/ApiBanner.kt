/*
 * Gson model for a banner: an adaptive color, a text and a destination opened on click, all
 * optional.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiBanner(
    @SerializedName("color") val color: ApiAdaptativeColor?,
    @SerializedName("text") val text: ApiText?,
    @SerializedName("on_click") val onClick: ApiDestination?
)
