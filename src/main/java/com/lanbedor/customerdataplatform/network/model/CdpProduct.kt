/*
 * Gson model of a product, with $-prefixed keys except category; quantity defaults to null, and by
 * default Gson leaves null fields out of its output.
 */
package com.lanbedor.customerdataplatform.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CdpProduct(
    @SerializedName("\$id") val productTag: String,
    @SerializedName("\$name") val productName: String,
    @SerializedName("category") val productCategory: String,
    @SerializedName("\$price") val productPrice: Float,
    @SerializedName("\$qty") val quantity: Int? = null
)
