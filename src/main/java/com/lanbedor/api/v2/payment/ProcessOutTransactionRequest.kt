/*
 * Request body linking a remote invoice and an order number to payment tokens; both the
 * process_out_token and the alternative_process_out_token values default to null when not passed.
 */
package com.lanbedor.api.v2.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProcessOutTransactionRequest (
    @SerializedName("remote_invoice_id")
    val invoiceId: String,
    @SerializedName("order_number")
    val orderNumber: String,
    @SerializedName("process_out_token")
    val paymentToken: String? = null,
    @SerializedName("alternative_process_out_token")
    val alternativePaymentMethodToken: String? = null
)
