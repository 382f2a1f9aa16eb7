/*
 * Gson model for a button: its label text and the destination opened on click.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiButton(
    @SerializedName("text") val text: String?,
    @SerializedName("on_click") val onClick: ApiDestination?
)
