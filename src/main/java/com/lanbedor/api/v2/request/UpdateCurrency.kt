/*
 * Request body that sends a three-letter currency code under the JSON key currency_code3.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateCurrency(
        @SerializedName("currency_code3")
        val currencyCode3: String
)
