/*
 * Gson model for one entry that has raw text, price and discount strings, a required navigation
 * link, optional info and an image list that may be null.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiDeprecatedEntry(
    @SerializedName("text") val text: String,
    @SerializedName("price") val price: String,
    @SerializedName("discount") val discount: String,
    @SerializedName("custo_info") val custoInfo: CustoInfo?,
    @SerializedName("navigation_link") val apiDestination: ApiDeprecatedDestination,
    @SerializedName("images") val images: List<ApiDeprecatedImage>?
)
