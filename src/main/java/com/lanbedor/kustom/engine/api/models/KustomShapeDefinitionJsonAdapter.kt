/*
 * Converts KustomShapeDefinition to and from JSON through Moshi, with both string fields required.
 * fromJson matches each name by option index. It throws on an explicit null as soon as the value
 * is read, and on an absent key after the object is closed. Unknown keys are skipped. toJson
 * rejects null and writes key, then svg_content.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class KustomShapeDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomShapeDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "svg_content")

  /**
   * One string adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun fromJson(reader: JsonReader): KustomShapeDefinition {
    var key: String? = null
    var svgContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Here {"key": null} throws unexpectedNull right away, before the rest of the object is
        // read.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> svgContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("svgContent",
            "svg_content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discarding the unknown name together with its value keeps parsing on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If svg_content never appeared, for example, this throws missingProperty for svgContent after
    // the whole object has been consumed.
    return KustomShapeDefinition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        svgContent = svgContent ?: throw Util.missingProperty("svgContent", "svg_content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: KustomShapeDefinition?): Unit {
    // Null input is refused, so nullable callers need nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("svg_content")
    stringAdapter.toJson(writer, value.svgContent)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KustomShapeDefinition").append(')') }
}
