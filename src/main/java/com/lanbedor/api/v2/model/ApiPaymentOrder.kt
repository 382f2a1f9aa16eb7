/*
 * Carries the order attached to a payment result; unlike ApiOrder it holds totals as OldApiAmount,
 * declares number and articles non-null, and lists ApiPaymentOrderArticle items.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiPaymentOrder(
    @SerializedName("number")
    val number: String,
    @SerializedName("total")
    val total: OldApiAmount?,
    @SerializedName("shipping_total")
    val shippingTotal: OldApiAmount?,
    @SerializedName("articles")
    val articles: List<ApiPaymentOrderArticle>,
    @SerializedName("address_correction_deadline_time")
    val addressCorrectionDeadlineTime: String?,
    @SerializedName("address")
    val address: ApiAddress?)
