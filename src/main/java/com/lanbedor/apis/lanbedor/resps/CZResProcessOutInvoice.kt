/*
 * Gson response for processing an outgoing invoice; @SerializedName maps the snake_case JSON keys
 * onto these camelCase properties.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZResProcessOutInvoice (
    @SerializedName("remote_invoice_id")
    val remoteInvoiceId      : String,
    @SerializedName("order_number")
    val orderNumber          : String,
    @SerializedName("already_paid")
    val alreadyPaid          : Boolean
)
