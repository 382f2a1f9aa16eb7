/*
 * Holds a subscription's minimum prints per order, the prints still to order and its end of
 * validity as a raw string. remainingPrintPerOrder is read from remaining_print_to_order.
 */
package com.lanbedor.apis.lanbedor.resps_article

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
public class ApiSubscription(
    @SerializedName("min_print_per_order") val minPrintPerOrder: Int,
    @SerializedName("remaining_print_to_order") val remainingPrintPerOrder: Int,
    @SerializedName("valid_until") val validUntil: String
)
