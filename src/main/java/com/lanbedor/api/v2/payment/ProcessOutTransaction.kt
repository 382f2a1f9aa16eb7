/*
 * Gson model carrying only the payment token from the payment_token key.
 */
package com.lanbedor.api.v2.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProcessOutTransaction(
        @SerializedName("payment_token")
        val paymentToken: String
)
