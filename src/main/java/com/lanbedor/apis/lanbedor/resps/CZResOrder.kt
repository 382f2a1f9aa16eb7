/*
 * Order reply: payment time, number, delivery dates, articles, address, and invoice and tracking
 * links, all nullable.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

/**
 * Payment time, delivery dates and the address correction deadline are kept as unparsed strings.
 */
data class CZResOrder(
    val paid_at: String?,
    val number: String?,
    val delivery_dates: List<String>?,
    @SerializedName("invoice_link") val invoiceLink: String?,
    val articles: List<CZResOrderArticle>?,
    @SerializedName("address_correction_deadline_time") val addressCorrectionDeadlineTime: String?,
    val address: CZResAddress?,
    @SerializedName("tracking_link") val trackingLink: String?
)
