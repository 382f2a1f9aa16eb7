package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin defaults, but a missing cents still reads 0.
 */
@Keep
class ApiAmount(
    @field:SerializedName("cents") val cents: Int = 0,
    @field:SerializedName("currency") val currencyCode3: String?,
    @field:SerializedName("formatted_price") val formattedPrice: String?
)
