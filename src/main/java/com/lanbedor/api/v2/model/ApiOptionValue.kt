/*
 * Gson model of one selectable option value, keyed by tag, with a required price and optional
 * title, description and image.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiOptionValue(
        @SerializedName("tag") val tag: String,
        @SerializedName("price") val price: ApiAmount,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("image") val image: ApiImage?
)
