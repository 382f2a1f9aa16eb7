/*
 * Describes one content cell read from JSON: its key, its colour choice and its interpolated
 * values, all nullable.
 */
package com.lanbedor.kustom.engine.api.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KustomContentCell(
        @Json(name = "date_cell_key")
        val key: String?,
        @Json(name = "cell_color")
        val color: Color?,
        @Json(name = "interpolated_values")
        val values: List<InterpolatedValues>?
) {
  @Keep
  class Color(
          @Json(name = "key")
          val key: String?,
          @Json(name = "state")
          val state: String?
  )

  @Keep
  class InterpolatedValues(
          @Json(name = "child_key")
          val key: String?,
          @Json(name = "value_number")
          val valueNumber: String?,
          @Json(name = "value")
          val value: String?
  )

  /**
   * The tags are the same strings as the active and inactive names read by
   * KustomCellColorDefinitionJsonAdapter.
   */
  @Keep
  enum class ColorState(val tag: String) {
    ACTIVE("active"),
    INACTIVE("inactive")
  }
}
