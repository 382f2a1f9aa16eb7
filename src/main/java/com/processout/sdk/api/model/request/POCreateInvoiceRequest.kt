/*
 * Holds the data for creating an invoice; device defaults to a single-entry map of "channel" to
 * "android" when not given.
 */
package com.processout.sdk.api.model.request

import com.processout.sdk.core.annotation.ProcessOutInternalApi
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@ProcessOutInternalApi
data class POCreateInvoiceRequest(
    val name: String,
    val amount: String,
    val currency: String,
    val device: Map<String, String> = mapOf("channel" to "android")
)
