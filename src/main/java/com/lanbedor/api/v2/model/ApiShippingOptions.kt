/*
 * Groups shipping choices for home delivery and pickup carrier, each an ApiShippingOption with its
 * two speeds.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiShippingOptions(
    @SerializedName("home_delivery")
    val homeDelivery: ApiShippingOption?,
    @SerializedName("pickup_carrier")
    val pickupCarrier: ApiShippingOption?
)
