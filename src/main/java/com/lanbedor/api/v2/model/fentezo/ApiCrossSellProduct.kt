/*
 * Gson model for one cross-sell product: its title, its image and the older-style destination read
 * from navigation_link.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiCrossSellProduct(
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: ApiDeprecatedImage,
    @SerializedName("navigation_link") val apiDestination: ApiDeprecatedDestination
)
