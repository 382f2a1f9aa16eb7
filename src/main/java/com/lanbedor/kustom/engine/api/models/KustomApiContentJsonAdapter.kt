/*
 * Converts KustomApiContent to and from a JSON object holding one "content" field. Reading walks
 * the object's names, hands "content" to the KustomContent adapter and skips every other name with
 * its value. A null or absent "content" ends in a Moshi data exception naming the field. Writing
 * emits exactly that one field, and a null wrapper is rejected.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("LocalVariableName", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
internal class KustomApiContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomApiContent>() {
  /**
   * Index 0 here is what selectName returns for "content", matching the first when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * The third argument is the field name Moshi uses in its error messages.
   */
  private val contentAdapter: JsonAdapter<KustomContent> = moshi.adapter(KustomContent::class.java,
      emptySet(), "content")

  /**
   * 38 is the exact length: "GeneratedJsonAdapter(" has 21 characters, "KustomApiContent" 16 and
   * ")" 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("KustomApiContent").append(')')
  }

  override fun fromJson(reader: JsonReader): KustomApiContent {
    reader.beginObject()
    var content: KustomContent? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here even though the key is present. If "content"
        // appears twice, the later value wins.
        0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value to be read as the next name, so both are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared.
    return KustomApiContent(
        content = content ?: throw Util.missingProperty("content", "content",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomApiContent?): Unit {
    // Callers that may pass null must wrap this adapter with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
