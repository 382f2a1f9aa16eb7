/*
 * Serializable pricing details mapped from snake_case JSON keys. Every field is nullable, so a
 * JSON null is accepted for each one.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiAdditionalPageConfig(
    @SerialName("unit_price")
    val unitPrice: ApiPrice?,
    @SerialName("pack_size")
    val packSize: Int?,
    @SerialName("pack_price")
    val packPrice: ApiPrice?,
)
