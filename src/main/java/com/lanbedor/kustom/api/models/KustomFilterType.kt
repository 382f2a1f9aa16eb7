/*
 * One optional field, read and written under the JSON key filter_type.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomFilterType(
  @Json(name = "filter_type")
  val filterType: String?
)
