/*
 * Describes one order as returned by the API, read by Gson from JSON: each property is filled from
 * the snake_case key in its @SerializedName, and every field is nullable, so a missing key leaves
 * null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiOrder(
    @SerializedName("paid_at")
    val paidAt: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("delivery_dates")
    val deliveryDates: List<String>?,
    @SerializedName("invoice_link")
    val invoiceLink: String?,
    @SerializedName("articles")
    val articles: List<ApiOrderArticle>?,
    @SerializedName("address_correction_deadline_time")
    val addressCorrectionDeadlineTime: String?,
    @SerializedName("address")
    val address: ApiAddress?,
    @SerializedName("tracking_link")
    val trackingLink: String?
)
