/*
 * One article of a payment order; Gson maps product_category_slug and product_sub_category_slug
 * onto the shorter names category and subcategory, and product holds only a tag via
 * ApiPaymentPaypalProduct.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiPaymentOrderArticle(
    @SerializedName("id")
    val id: String?,
    @SerializedName("product_tag")
    val productTag: String?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("total")
    val total: OldApiAmount?,
    @SerializedName("product")
    val product: ApiPaymentPaypalProduct,
    @SerializedName("product_category_slug")
    val category: String?,
    @SerializedName("product_sub_category_slug")
    val subcategory: String?
)
