/*
 * Maps invoice JSON keys onto properties through Gson annotations on the backing fields, including
 * whether the invoice is already paid.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

class CZInvoice(
    @field:SerializedName("remote_invoice_id") val remoteInvoiceId: String,
    @field:SerializedName("order_number") val orderNumber: String,
    @field:SerializedName("already_paid") val alreadyPaid: Boolean,
)
