/*
 * Links a presentation_definition_key to one condition and to a list of conditions, each nullable
 * and read independently of the other.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomPagePresentationDefinition(
  @Json(name = "condition") val condition: KustomCondition?,
  @Json(name = "conditions") val conditions: List<KustomCondition?>?,
  @Json(name = "presentation_definition_key") val presentationDefinitionKey: String?
)
