/*
 * Public Gson model with two integer lists, one for standard delivery and one for express
 * delivery.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DeliveryRange(
    @SerializedName("standard")
    val standard: List<Int>,

    @SerializedName("express")
    val express: List<Int>
)
