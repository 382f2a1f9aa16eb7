/*
 * Serializable definition of a configurable option, with its key, type, tag, allowed values or
 * choices, title and icon asset key.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default decoder settings each key must appear in the
 * input even when its value is null.
 */
@Serializable
data class ApiKustomOptionDefinition(
    val key: String?,
    val type: String?,
    @SerialName("option_tag") val optionTag: String?,
    @SerialName("option_values") val optionValues: List<String>?,
    @SerialName("option_choices") val optionChoices: List<ApiKustomOptionChoice>?,
    @SerialName("only_global") val onlyGlobal: Boolean?,
    @SerialName("option_title") val optionTitle: List<ApiKustomContentTextPlaceholder>?,
    @SerialName("icon_asset_key") val iconAssetKey: String?
)
