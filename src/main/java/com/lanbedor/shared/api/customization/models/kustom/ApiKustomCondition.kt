/*
 * Holds one condition decoded with kotlinx.serialization; all five fields are nullable, and the
 * JSON key option_definition_key fills optionDefinitionKey.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomCondition(
    val value: String?,
    val type: String?,
    @SerialName("option_definition_key") val optionDefinitionKey: String?,
    val variable: String?,
    val operator: String?,
)
