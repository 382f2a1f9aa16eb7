/*
 * Gson model for a cross-sell block: a title, a subtitle and a list of products, all typed
 * non-null.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ApiCrossSell(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("products") val products: List<ApiCrossSellProduct>
)
