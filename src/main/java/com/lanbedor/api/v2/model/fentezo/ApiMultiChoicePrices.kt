/*
 * Gson model with internal visibility for a titled price list and an optional custom amount.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class ApiMultiChoicePrices(
    @SerializedName("title") val title: String?,
    @SerializedName("prices") val prices: List<ApiPrice>?,
    @SerializedName("custom_amount") val customAmount: ApiCustomAmount?
)
