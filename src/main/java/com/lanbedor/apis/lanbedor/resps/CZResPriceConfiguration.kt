/*
 * Pairs price and strikedPrice, the latter read by Gson from "striked_price"; both may be null.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

class CZResPriceConfiguration(
        val price: PKResAmounts?,
        @SerializedName("striked_price") val strikedPrice: PKResAmounts?
)
