/*
 * Converts KustomDateDefinition to and from JSON for Moshi, using the wire names key,
 * suffix_format and values. fromJson walks the object once and matches each name to a slot index
 * through options. It then hands the value to that field's adapter, each taken from the Moshi
 * instance once at construction. The required key and values fail in two ways: a JSON null fails
 * at once, and a name that never appears fails after the object closes. toJson writes all three
 * fields in a fixed order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class KustomDateDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomDateDefinition>() {
  /**
   * Index order here is what the when branches in fromJson rely on: 0 is key, 1 is suffix_format
   * and 2 is values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key",
      "suffix_format", "values")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val suffixFormatAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "suffixFormat")

  private val valuesAdapter: JsonAdapter<KustomDateValue> = moshi.adapter(KustomDateValue::class.java,
      emptySet(), "values")

  override fun fromJson(reader: JsonReader): KustomDateDefinition {
    var key: String? = null
    var suffixFormat: String? = null
    var values: KustomDateValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> suffixFormat = suffixFormatAdapter.fromJson(reader)
        2 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
            "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name appears twice, the later value wins, because each branch simply overwrites its
    // local variable.
    return KustomDateDefinition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        suffixFormat = suffixFormat,
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomDateDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value_.key)
    writer.name("suffix_format")
    suffixFormatAdapter.toJson(writer, value_.suffixFormat)
    writer.name("values")
    valuesAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  /**
   * The capacity of 42 is exactly the text length: 21 characters of prefix, 20 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("KustomDateDefinition").append(')')
    }
}
