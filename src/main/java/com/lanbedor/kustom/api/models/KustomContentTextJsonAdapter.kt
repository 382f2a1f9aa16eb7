/*
 * Converts KustomContentText to and from JSON, using one nullable string adapter for all five
 * keys. Because every property is nullable, a missing key and an explicit null both yield a null
 * field, and neither raises an error, unlike the required fields of the picture adapter. Keys are
 * read in any order and written back in the options order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomContentTextJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentText>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "editable_text_key",
      "forced_text_key",
      "font_color",
      "font_key",
      "content",
  )

  /**
   * Typed String? so its null results pass straight into the nullable locals without checks.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "editableTextKey")

  override fun fromJson(reader: JsonReader): KustomContentText {
    var editableTextKey: String? = null
    var forcedTextKey: String? = null
    var fontColor: String? = null
    var fontKey: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unlisted keys fall to -1 and are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> editableTextKey = nullableStringAdapter.fromJson(reader)
        1 -> forcedTextKey = nullableStringAdapter.fromJson(reader)
        2 -> fontColor = nullableStringAdapter.fromJson(reader)
        3 -> fontKey = nullableStringAdapter.fromJson(reader)
        4 -> content = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomContentText(
        editableTextKey = editableTextKey,
        forcedTextKey = forcedTextKey,
        fontColor = fontColor,
        fontKey = fontKey,
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContentText?): Unit {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("editable_text_key")
    nullableStringAdapter.toJson(writer, value.editableTextKey)
    writer.name("forced_text_key")
    nullableStringAdapter.toJson(writer, value.forcedTextKey)
    writer.name("font_color")
    nullableStringAdapter.toJson(writer, value.fontColor)
    writer.name("font_key")
    nullableStringAdapter.toJson(writer, value.fontKey)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 for the prefix, 17 for the class name and one for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("KustomContentText").append(')')
  }
}
