/*
 * Request body holding one order number under the order_number key.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderNumberRequest(
    @SerializedName("order_number")
    private val orderNumber: String)
