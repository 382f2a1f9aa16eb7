/*
 * Converts KustomCellColor to and from JSON, mapping background_value to backgroundHexa and
 * font_colors to fontColors. Both fields are optional: an absent name or a JSON null leaves the
 * field null, and unknown names are skipped. The font colour list is decoded element by element
 * through Moshi's adapter for KustomFontColorDefinition.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomCellColorJsonAdapter(moshi: Moshi) : JsonAdapter<KustomCellColor>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "background_value",
      "font_colors"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "backgroundHexa"
  )

  private val fontColorsAdapter: JsonAdapter<List<KustomFontColorDefinition>> =
      moshi.adapter<List<KustomFontColorDefinition>>(
          Types.newParameterizedType(List::class.java, KustomFontColorDefinition::class.java),
          emptySet(), "fontColors"
      )

  /**
   * 37 is 21 characters for "GeneratedJsonAdapter(", 15 for "KustomCellColor" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("KustomCellColor").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomCellColor {
    var backgroundValue: String? = null
    var fontColors: List<KustomFontColorDefinition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backgroundValue = stringAdapter.fromJson(reader)
        1 -> fontColors = fontColorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomCellColor(
        backgroundHexa = backgroundValue,
        fontColors = fontColors
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomCellColor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // When the writer has serializeNulls off, a null field makes Moshi drop both this name and its
    // value, so the output omits it.
    writer.name("background_value")
    stringAdapter.toJson(writer, value.backgroundHexa)
    writer.name("font_colors")
    fontColorsAdapter.toJson(writer, value.fontColors)
    writer.endObject()
  }
}
