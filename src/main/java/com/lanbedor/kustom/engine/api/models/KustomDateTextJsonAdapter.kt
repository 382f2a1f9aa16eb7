/*
 * Reads and writes KustomDateText as JSON under the names date_text_key, content_key and suffix,
 * and no field is required.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomDateTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomDateText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date_text_key",
      "content_key", "suffix")

  /**
   * A single nullable String adapter serves all three fields because they share a type; the name
   * passed is only the first field's.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "textKey")

  override fun fromJson(reader: JsonReader): KustomDateText {
    var textKey: String? = null
    var contentKey: String? = null
    var suffix: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textKey = stringAdapter.fromJson(reader)
        1 -> contentKey = stringAdapter.fromJson(reader)
        2 -> suffix = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is checked here, so a missing or null name just leaves that field null.
    return KustomDateText(
        textKey = textKey,
        contentKey = contentKey,
        suffix = suffix
    )
  }

  /**
   * Writes all three names in a fixed order and passes null fields on to stringAdapter, but
   * rejects a null object.
   */
  override fun toJson(writer: JsonWriter, value_: KustomDateText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_text_key")
    stringAdapter.toJson(writer, value_.textKey)
    writer.name("content_key")
    stringAdapter.toJson(writer, value_.contentKey)
    writer.name("suffix")
    stringAdapter.toJson(writer, value_.suffix)
    writer.endObject()
  }

  /**
   * The capacity of 36 matches the text length: 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("KustomDateText").append(')')
    }
}
