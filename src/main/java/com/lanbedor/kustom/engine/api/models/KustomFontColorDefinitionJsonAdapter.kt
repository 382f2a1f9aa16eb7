/*
 * Maps KustomFontColorDefinition to and from a JSON object with the keys key and value, both
 * nullable strings handled by one shared string adapter. Absent keys leave null, and unknown keys
 * are skipped.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomFontColorDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomFontColorDefinition>() {

  /**
   * Position 0 is key and position 1 is value; the branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  /**
   * Both properties are strings, so this single adapter reads and writes each of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun fromJson(reader: JsonReader): KustomFontColorDefinition {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            key = stringAdapter.fromJson(reader)
        }
        1 -> {
            value = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomFontColorDefinition(
        key = key,
        value = value
    )
  }

  /**
   * Always writes both keys, key before value, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, definition: KustomFontColorDefinition?) {
    if (definition == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, definition.key)
    writer.name("value")
    stringAdapter.toJson(writer, definition.value)
    writer.endObject()
  }

  /**
   * 47 matches the output length: 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("KustomFontColorDefinition").append(')') }
}
