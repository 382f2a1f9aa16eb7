/*
 * Holds a content page's settings decoded by kotlinx.serialization, mapping snake_case JSON keys
 * onto properties.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties are nullable without defaults: null values decode, but an absent key fails unless
 * explicitNulls is off; increment keys on its property name.
 */
@Serializable
data class ApiKustomContentPageConfiguration(
    @SerialName("filter_type_definitions")
    val filterTypeDefinitions: List<ApiKustomFilterTypeDefinition>?,

    @SerialName("next_filter_type_keys")
    val nextFilterTypeKeys: List<String>?,

    @SerialName("force_pack_color")
    val forcePackColor: Boolean?,

    @SerialName("link_in_content")
    val linkInContent: Boolean?,

    val increment: Boolean?,

    @SerialName("forced_layouts_filter_type_keys")
    val forcedLayoutsFilterTypeKeys: List<String>?,

    @SerialName("forced_layouts")
    val forcedLayouts: List<ApiKustomFilterType>?,

    @SerialName("add_next")
    val addNext: ApiKustomFilterType?,
)
