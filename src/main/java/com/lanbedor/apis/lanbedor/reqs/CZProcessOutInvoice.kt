/*
 * Invoice request body whose only field serializes as order_number.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

data class CZProcessOutInvoice(@SerializedName("order_number") val orderNumber: String)
