/*
 * Describes a condition as five optional strings; as a data class it gets value-based equals,
 * hashCode, copy and toString.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomCondition(
    @Json(name = "value") val value: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "option_definition_key") val optionDefinitionKey: String?,
    @Json(name = "variable") val variable: String?,
    @Json(name = "operator") val operator: String?
)
