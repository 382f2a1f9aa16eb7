/*
 * Holds one selectable option: its value, a label built from placeholders and an asset key, all
 * nullable.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomOptionChoice (
	@Json(name = "value") val value: String? ,
	@Json(name = "label") val label: List<KustomContentTextPlaceholder>? ,
	@Json(name = "asset_key") val assetKey: String?
)
