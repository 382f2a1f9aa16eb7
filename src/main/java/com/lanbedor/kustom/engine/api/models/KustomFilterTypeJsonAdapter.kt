/*
 * Reads and writes KustomFilterType as a JSON object with the keys filter_type and description.
 * Both fields are nullable, so an absent key leaves its field null and does not fail. Unknown keys
 * are skipped, and writing always emits both keys in a fixed order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomFilterTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomFilterType>() {

  /**
   * Index 0 is filter_type and index 1 is description; the branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filter_type", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filterType")

  private val placeholderListAdapter: JsonAdapter<List<KustomContentTextPlaceholder>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KustomContentTextPlaceholder::class.java), emptySet(), "description")

  override fun fromJson(reader: JsonReader): KustomFilterType {
    var filterType: String? = null
    var description: List<KustomContentTextPlaceholder>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key yields -1 and is not consumed, so it is skipped by name and then by
      // value.
      when (reader.selectName(options)) {
        0 -> {
            filterType = stringAdapter.fromJson(reader)
        }
        1 -> {
            description = placeholderListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomFilterType(
        filterType = filterType,
        description = description
    )
  }

  /**
   * Both keys are written even when a property is null; the nested adapters decide how that null
   * appears.
   */
  override fun toJson(writer: JsonWriter, type: KustomFilterType?) {
    if (type == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter_type")
    stringAdapter.toJson(writer, type.filterType)
    writer.name("description")
    placeholderListAdapter.toJson(writer, type.description)
    writer.endObject()
  }

  /**
   * 38 is the result's exact length: 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("KustomFilterType").append(')') }
}
