/*
 * Serializable model of print-order limits: a minimum and a remaining print count plus a validity
 * string, all nullable.
 */
package com.lanbedor.shared.api.customization.models.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiTorraVel(
    @SerialName("min_prints_per_order")
    val minPrintsPerOrder: Int?,
    @SerialName("remaining_prints_to_order")
    val remainingPrintsToOrder: Int?,
    @SerialName("valid_until")
    val validUntil: String?,
)
