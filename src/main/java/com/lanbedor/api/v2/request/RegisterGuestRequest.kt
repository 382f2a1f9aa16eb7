/*
 * Guest registration body: just country and currency codes, under country_code3 and
 * currency_code3.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RegisterGuestRequest(
    @SerializedName("country_code3")
    private val country: String,
    @SerializedName("currency_code3")
    private val currency: String
)
