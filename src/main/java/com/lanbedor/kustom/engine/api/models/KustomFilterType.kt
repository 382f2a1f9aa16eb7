/*
 * Holds a filter type string and a placeholder description, both nullable, read from filter_type
 * and description.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomFilterType(
  @Json(name = "filter_type") val filterType: String?,
  @Json(name = "description") val description: List<KustomContentTextPlaceholder>?
)
