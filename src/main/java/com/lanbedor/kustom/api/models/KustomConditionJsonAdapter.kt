/*
 * Converts between a JSON object and a KustomCondition made of five optional strings. fromJson
 * reads fields in any order through one shared String adapter, leaves absent or JSON-null fields
 * as null, and skips unknown names. toJson writes all five names in a fixed order, whatever order
 * they were read in.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomConditionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomCondition>() {
  /**
   * selectName returns indexes 0 to 4 from this table. Reordering these names without reordering
   * the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "type",
      "option_definition_key", "variable", "operator")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("KustomCondition").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomCondition {
    reader.beginObject()
    var value: String? = null
    var type: String? = null
    var optionDefinitionKey: String? = null
    var variable: String? = null
    var operator: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            value = stringAdapter.fromJson(reader)
          1 ->
              type = stringAdapter.fromJson(reader)
          2 ->
              optionDefinitionKey = stringAdapter.fromJson(reader)
          3 ->
              variable = stringAdapter.fromJson(reader)
          4 ->
              operator = stringAdapter.fromJson(reader)
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
      }
      }
    }
    reader.endObject()
    return KustomCondition(
        value = value,
        type = type,
        optionDefinitionKey = optionDefinitionKey,
        variable = variable,
        operator = operator
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomCondition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("option_definition_key")
    stringAdapter.toJson(writer, value.optionDefinitionKey)
    writer.name("variable")
    stringAdapter.toJson(writer, value.variable)
    writer.name("operator")
    stringAdapter.toJson(writer, value.operator)
    writer.endObject()
  }
}
