/*
 * Gson model for one shipping speed, with every field nullable; only deliveryDates has a renamed
 * JSON key, so the other properties must keep their exact names to match the JSON.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class APIShippingSpeed (
    val available: Boolean ?,
    val selected : Boolean?,
    @SerializedName("delivery_dates")
    val deliveryDates: List<String>?,
    val price: OldApiAmount?)
