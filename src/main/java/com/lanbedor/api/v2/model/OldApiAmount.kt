/*
 * Gson model of an amount in integer cents, plus a currency code and server-formatted price text.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OldApiAmount (
    @SerializedName("cents")
    val cents: Int = 0,
    @SerializedName("currency")
    val currencyCode3: String?,
    @SerializedName("formatted_price")
    val formattedPrice: String?
)
