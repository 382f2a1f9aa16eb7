/*
 * Pairs a revision id and asset URL template with its definition; all three keys are required and
 * non-null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomTemplatesRevision(
  @Json(name = "id") val id: String,
  @Json(name = "definition") val definition: KustomTemplatesDefinition,
  @Json(name = "asset_url_template") val assetUrlTemplate: String
)
