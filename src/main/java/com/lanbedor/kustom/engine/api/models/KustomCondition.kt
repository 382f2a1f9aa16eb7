/*
 * Holds one condition parsed from JSON. All five fields are nullable strings, and as a data class
 * it gets value-based equals, hashCode and copy.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomCondition(
        @Json(name = "value")
        val value: String?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "option_definition_key")
        val optionDefinitionKey: String?,
        @Json(name = "variable")
        val variable: String?,
        @Json(name = "operator")
        val operator: String?
)
