/*
 * Converts KustomCondition to and from a JSON object whose five names all map to nullable strings.
 * fromJson matches each name against options, decodes it with the one shared stringAdapter, and
 * builds the condition after endObject. Absent names stay null and unknown ones are skipped.
 * toJson writes the five names back in the same order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomConditionJsonAdapter(moshi: Moshi) : JsonAdapter<KustomCondition>() {
  /**
   * selectName returns the index of a name in this list, for example 2 for option_definition_key,
   * or -1 when the name is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "value",
      "type",
      "option_definition_key",
      "variable",
      "operator"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "value"
  )

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("KustomCondition").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomCondition {
    var value: String? = null
    var type: String? = null
    var optionDefinitionKey: String? = null
    var variable: String? = null
    var operator: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> value = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> optionDefinitionKey = stringAdapter.fromJson(reader)
        3 -> variable = stringAdapter.fromJson(reader)
        4 -> operator = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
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
    // A null condition is refused rather than written as JSON null. Callers that need nulls wrap
    // the adapter in nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
