/*
 * Holds one date definition read from JSON: a required key, an optional suffix format and required
 * month and weekday values.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomDateDefinition(@Json(name = "key") val key: String,
                           @Json(name = "suffix_format") val suffixFormat: String?,
                           @Json(name = "values") val values: KustomDateValue)
