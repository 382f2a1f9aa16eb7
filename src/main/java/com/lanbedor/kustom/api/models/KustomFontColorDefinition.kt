/*
 * Optional string key and value, stored under JSON keys of the same names.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomFontColorDefinition(
  @Json(name = "key")
  val key: String?,
  @Json(name = "value")
  val value: String?
)
