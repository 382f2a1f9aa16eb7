/*
 * Describes one configurable option: its key, type, tag, allowed values or labelled choices, a
 * global-only flag, a title and an icon asset. Every field is nullable, so any of them may be
 * absent in the JSON.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomOptionDefinition (
	@Json(name = "key") val key: String?,
	@Json(name = "type") val type: String?,
	@Json(name = "option_tag") val optionTag: String?,
	@Json(name = "option_values") val optionValues: List<String>?,
	@Json(name = "option_choices") val optionChoices: List<KustomOptionChoice>?,
	@Json(name = "only_global") val onlyGlobal: Boolean?,
	@Json(name = "option_title") val optionTitle: List<KustomContentTextPlaceholder>?,
	@Json(name = "icon_asset_key") val iconAssetKey: String?
)
