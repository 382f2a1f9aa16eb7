/*
 * Converts KustomPagePresentationDefinition to and from JSON with Moshi, using three delegates
 * fetched once at construction: one for a single KustomCondition, one for a list of them and one
 * for the key string. fromJson fills three locals from the matching names and builds the data
 * class. toJson writes the same three names in table order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomPagePresentationDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomPagePresentationDefinition>() {
  /**
   * Indices 0, 1 and 2 in fromJson come from this order, so "conditions" must stay at position 1
   * to match its branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("condition", "conditions", "presentation_definition_key")

  private val conditionAdapter: JsonAdapter<KustomCondition?> =
      moshi.adapter(KustomCondition::class.java, emptySet(), "condition")

  private val conditionsAdapter: JsonAdapter<List<KustomCondition?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomCondition::class.java),
      emptySet(), "conditions")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "presentationDefinitionKey")

  /**
   * 54 equals 21 for the prefix, plus 32 characters of class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("KustomPagePresentationDefinition").append(')') }

  override fun fromJson(reader: JsonReader): KustomPagePresentationDefinition {
    var condition: KustomCondition? = null
    var conditions: List<KustomCondition?>? = null
    var presentationDefinitionKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> condition = conditionAdapter.fromJson(reader)
        1 -> conditions = conditionsAdapter.fromJson(reader)
        2 -> presentationDefinitionKey = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves unknown keys out of the result entirely,
          // so they do not survive a round trip through toJson.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomPagePresentationDefinition(
        condition = condition,
        conditions = conditions,
        presentationDefinitionKey = presentationDefinitionKey
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomPagePresentationDefinition?) {
    // A null value throws before beginObject, so no partial object is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    conditionAdapter.toJson(writer, value_.condition)
    writer.name("conditions")
    conditionsAdapter.toJson(writer, value_.conditions)
    writer.name("presentation_definition_key")
    stringAdapter.toJson(writer, value_.presentationDefinitionKey)
    writer.endObject()
  }
}
