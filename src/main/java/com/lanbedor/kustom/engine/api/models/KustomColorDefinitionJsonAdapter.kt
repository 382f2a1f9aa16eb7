/*
 * Converts KustomColorDefinition to and from a JSON object of five optional, nullable fields.
 * fromJson keeps one local per field, fills each one as its name arrives in any order, and builds
 * the result after endObject. Unknown names are skipped, and a repeated name keeps its last value.
 * The two list fields go through Moshi list adapters whose elements use the adapters for
 * KustomFontColorDefinition and KustomCellColorDefinition, so one bad element fails the whole
 * read. toJson writes all five names in the same order as options.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomColorDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomColorDefinition>() {
  /**
   * The indexes 0 to 4 that selectName returns follow this order and must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "font_colors",
      "key",
      "value",
      "background_value",
      "cell_colors"
  )

  private val fontColorsAdapter: JsonAdapter<List<KustomFontColorDefinition>> =
      moshi.adapter<List<KustomFontColorDefinition>>(
          Types.newParameterizedType(List::class.java, KustomFontColorDefinition::class.java),
          emptySet(), "fontColors"
      )

  /**
   * Shared by key, value and background_value, which are all plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "key"
  )

  private val cellColorsAdapter: JsonAdapter<List<KustomCellColorDefinition>> =
      moshi.adapter<List<KustomCellColorDefinition>>(
          Types.newParameterizedType(List::class.java,
              KustomCellColorDefinition::class.java), emptySet(), "cellColors"
      )

  /**
   * 43 is 21 characters for "GeneratedJsonAdapter(", 21 for "KustomColorDefinition" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("KustomColorDefinition").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomColorDefinition {
    var fontColors: List<KustomFontColorDefinition>? = null
    var key: String? = null
    var value: String? = null
    var backgroundValue: String? = null
    var cellColors: List<KustomCellColorDefinition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fontColors = fontColorsAdapter.fromJson(reader)
        1 -> key = stringAdapter.fromJson(reader)
        2 -> value = stringAdapter.fromJson(reader)
        3 -> backgroundValue = stringAdapter.fromJson(reader)
        4 -> cellColors = cellColorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomColorDefinition(
        fontColors = fontColors,
        key = key,
        value = value,
        backgroundValue = backgroundValue,
        cellColors = cellColors
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomColorDefinition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("font_colors")
    fontColorsAdapter.toJson(writer, value.fontColors)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("value")
    // The outer value is the object being written, and value.value is its own "value" field.
    stringAdapter.toJson(writer, value.value)
    writer.name("background_value")
    stringAdapter.toJson(writer, value.backgroundValue)
    writer.name("cell_colors")
    cellColorsAdapter.toJson(writer, value.cellColors)
    writer.endObject()
  }
}
