/*
 * Decodable price as nullable whole cents plus a currency code read from currency_code_3.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPrice(
    val cents: Int?,
    @SerialName("currency_code_3") val currencyCode3: String?
)
