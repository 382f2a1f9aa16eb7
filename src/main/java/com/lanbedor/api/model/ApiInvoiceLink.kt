/*
 * Gson model holding the nullable invoice URL returned by the API.
 */
package com.lanbedor.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which reflective
 * Gson deserialization depends on.
 */
@Keep
data class ApiInvoiceLink(
    @SerializedName("invoice_url")
    val invoiceUrl: String?
)
