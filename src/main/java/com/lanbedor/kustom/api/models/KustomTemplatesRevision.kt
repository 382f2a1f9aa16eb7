/*
 * Holds one template revision; all three properties are required, and assetUrlTemplate maps to
 * asset_url_template.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomTemplatesRevision (
    val id: String,
    val definition: KustomTemplatesDefinition,
    @Json(name = "asset_url_template") val assetUrlTemplate: String
)
