/*
 * Pairs a payment token with a remote invoice id and order number, serialized under snake-case
 * keys.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

data class CZProcessOutTransaction(@SerializedName("process_out_token") val processOutToken: String, @SerializedName("remote_invoice_id") val remoteInvoiceId: String, @SerializedName("order_number") val orderNumber: String)
