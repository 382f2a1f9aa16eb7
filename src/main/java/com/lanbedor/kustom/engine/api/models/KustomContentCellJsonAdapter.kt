/*
 * Converts KustomContentCell to and from JSON, mapping date_cell_key, cell_color and
 * interpolated_values onto key, color and values. fromJson collects each field into a local as its
 * name arrives, skips unknown names, and builds the cell after endObject. Every field is optional,
 * so an absent or null field stays null. The nested Color and the list of InterpolatedValues are
 * handed to the adapters that Moshi supplies for those types.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentCellJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentCell>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "date_cell_key",
      "cell_color",
      "interpolated_values"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "key"
  )

  private val colorAdapter: JsonAdapter<KustomContentCell.Color> =
      moshi.adapter<KustomContentCell.Color>(
          KustomContentCell.Color::class.java, emptySet(), "color"
      )

  private val interpolatedValuesAdapter: JsonAdapter<List<KustomContentCell.InterpolatedValues>> =
      moshi.adapter<List<KustomContentCell.InterpolatedValues>>(
          Types.newParameterizedType(List::class.java, KustomContentCell.InterpolatedValues::class.java),
          emptySet(), "values"
      )

  /**
   * 39 is 21 characters for "GeneratedJsonAdapter(", 17 for "KustomContentCell" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("KustomContentCell").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomContentCell {
    // Named after the JSON field, but passed to the constructor as the key argument.
    var dateCellKey: String? = null
    var color: KustomContentCell.Color? = null
    var interpolatedValues: List<KustomContentCell.InterpolatedValues>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateCellKey = stringAdapter.fromJson(reader)
        1 -> color = colorAdapter.fromJson(reader)
        2 -> interpolatedValues = interpolatedValuesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomContentCell(
        key = dateCellKey,
        color = color,
        values = interpolatedValues
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContentCell?) {
    if (value == null) {
      // A null cell is refused rather than written as JSON null. Wrapping the adapter with
      // nullSafe handles nullable values instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_cell_key")
    stringAdapter.toJson(writer, value.key)
    writer.name("cell_color")
    colorAdapter.toJson(writer, value.color)
    writer.name("interpolated_values")
    interpolatedValuesAdapter.toJson(writer, value.values)
    writer.endObject()
  }
}
