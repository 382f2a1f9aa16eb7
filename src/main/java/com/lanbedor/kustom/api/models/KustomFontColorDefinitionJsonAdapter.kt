/*
 * Converts KustomFontColorDefinition to and from a JSON object with the keys key and value. Both
 * fields are nullable, so fromJson accepts absent or null entries and builds the object after
 * endObject from whatever it found. For example, {"key":"a"} gives key a and value null. toJson
 * writes both names in the order key, value, and one string adapter handles both fields.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomFontColorDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomFontColorDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun fromJson(reader: JsonReader): KustomFontColorDefinition {
    var key: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        // If value appears more than once, the last occurrence wins.
        1 -> value = stringAdapter.fromJson(reader)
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

  override fun toJson(writer: JsonWriter, value: KustomFontColorDefinition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)

    writer.name("value")
    stringAdapter.toJson(writer, value.value)

    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("KustomFontColorDefinition").append(')')
  }
}
