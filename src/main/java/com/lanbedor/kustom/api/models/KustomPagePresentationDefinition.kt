/*
 * Carries an optional condition, an optional condition list and an optional presentation
 * definition key, all decoded from JSON.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomPagePresentationDefinition(
    @Json(name = "condition") val condition: KustomCondition?,
    @Json(name = "conditions") val conditions: List<KustomCondition>?,
    @Json(name = "presentation_definition_key") val presentationDefinitionKey: String?
)
