/*
 * Holds one line item of an order parsed from JSON; quantity and crossPlatformRecoverable are
 * boxed nullable types, so an absent key gives null rather than zero or false.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiOrderArticle(
    @SerializedName("id")
    val id: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("cross_platform_recoverable")
    val crossPlatformRecoverable: Boolean?,
    @SerializedName("product_tag")
    val productTag: String?,
    @SerializedName("product_image")
    val productImage: ApiOrderAsset?
)
