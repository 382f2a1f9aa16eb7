/*
 * Links an alternative payment token, remote invoice id and order number; SerializedName sets
 * their snake-case JSON keys.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

class CZProcessOutApmTransaction(@SerializedName("alternative_process_out_token") val alternativeProcessOutToken: String, @SerializedName("remote_invoice_id") val remoteInvoiceId: String, @SerializedName("order_number") val orderNumber: String)
