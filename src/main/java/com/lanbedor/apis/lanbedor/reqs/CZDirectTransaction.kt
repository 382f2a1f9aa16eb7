/*
 * Holds one order number, which Gson reads and writes under the key "order_number".
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

class CZDirectTransaction(
  @SerializedName("order_number")
  val orderNumber: String
)
