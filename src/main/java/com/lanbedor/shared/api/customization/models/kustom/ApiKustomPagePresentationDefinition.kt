/*
 * Serializable model linking an optional presentation definition key to an optional single
 * condition and an optional list of conditions.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomPagePresentationDefinition(
    val condition: ApiKustomCondition?,
    val conditions: List<ApiKustomCondition>?,
    @SerialName("presentation_definition_key") val presentationDefinitionKey: String?
)
