/*
 * Describes a filter type by its key, placeholder description parts and a page key read from JSON
 * default_page_key; every field is nullable.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomFilterTypeDefinition(
    val key: String?,
    val description: List<ApiKustomContentTextPlaceholder>?,
    @SerialName("default_page_key") val defaultPageKey: String?
)
