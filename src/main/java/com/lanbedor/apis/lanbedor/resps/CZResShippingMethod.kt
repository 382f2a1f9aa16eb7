/*
 * One shipping option: whether it is available or selected, its delivery times, its delivery date
 * strings and its price, all optional.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

data class CZResShippingMethod (
    val available: Boolean?,
    val selected: Boolean?,
    @SerializedName("delivery_times")
    val deliveryTimes: IntArray?,
    @SerializedName("delivery_dates")
    val deliveryDates: Array<String>?,
    val price: PKResAmounts?
)
