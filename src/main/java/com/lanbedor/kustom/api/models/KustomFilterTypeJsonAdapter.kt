/*
 * Maps KustomFilterType to and from a JSON object whose only known key is filter_type. fromJson
 * does not throw when filter_type is null or absent. The local starts as null and is passed
 * straight to the constructor, so an empty object {} yields KustomFilterType(null). Other keys are
 * skipped.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomFilterTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomFilterType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter_type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "filterType")

  override fun fromJson(reader: JsonReader): KustomFilterType {
    var filterType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave filterType null, so the two cases cannot be
        // told apart afterwards.
        0 -> filterType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomFilterType(
        filterType = filterType
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomFilterType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter_type")
    stringAdapter.toJson(writer, value.filterType)

    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("KustomFilterType").append(')')
  }
}
