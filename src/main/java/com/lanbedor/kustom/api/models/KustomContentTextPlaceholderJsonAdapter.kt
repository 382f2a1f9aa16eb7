/*
 * Reads and writes KustomContentTextPlaceholder as a JSON object with the keys locale and content,
 * using Moshi's streaming reader and writer. fromJson collects each known key into a local and
 * skips any other key. It builds the value only after endObject, so a missing or null field ends
 * in a JsonDataException rather than a partial object. One string adapter, taken from the Moshi
 * instance at construction, serves both fields.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomContentTextPlaceholderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomContentTextPlaceholder>() {
  /**
   * The when in fromJson matches on these positions, 0 for locale and 1 for content, so any
   * reordering must be made there too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  override fun fromJson(reader: JsonReader): KustomContentTextPlaceholder {
    var locale: String? = null
    var content: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locale = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locale", "locale", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomContentTextPlaceholder(
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomContentTextPlaceholder?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)

    writer.name("content")
    stringAdapter.toJson(writer, value.content)

    writer.endObject()
  }

  /**
   * 50 is the exact text length: 21 for the prefix, 28 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("KustomContentTextPlaceholder").append(')')
  }
}
