/*
 * Holds a money amount as whole cents, a currency code and a preformatted price string.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import api.models.ApiAmountSerializer
import kotlinx.serialization.Serializable

/**
 * Gson maps it through the field annotations, and kotlinx.serialization through
 * ApiAmountSerializer; cents falls back to 0 when Kotlin code omits it.
 */
@Keep
@Serializable(with = ApiAmountSerializer::class)
class ApiAmount(
    @field:SerializedName("cents") val cents: Int = 0,
    @field:SerializedName("currency") val currencyCode3: String?,
    @field:SerializedName("formatted_price") val formattedPrice: String?
)
