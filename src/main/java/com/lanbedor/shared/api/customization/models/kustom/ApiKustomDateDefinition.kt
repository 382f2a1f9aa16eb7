/*
 * Pairs a date key with its nested values and an optional suffix format, serialized under the name
 * suffix_format.
 */
package com.lanbedor.shared.api.customization.models.kustom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKustomDateDefinition(
    val key: String,
    @SerialName("suffix_format") val suffixFormat: String?,
    val values: ApiKustomDateValue,
)
