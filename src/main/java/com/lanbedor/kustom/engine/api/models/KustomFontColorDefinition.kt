/*
 * Pairs a nullable key string with a nullable value string from JSON.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomFontColorDefinition(
  @Json(name = "key") val key: String?,
  @Json(name = "value") val value: String?
)
