/*
 * Deserializable filter type: the JSON key filter_type maps to filterType, alongside
 * placeholder-based description parts; both fields are nullable.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomFilterType(
    @SerialName("filter_type") val filterType: String?,
    val description: List<ApiKustomContentTextPlaceholder>?
)
