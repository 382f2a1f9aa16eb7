/*
 * Converts KustomShapeDefinition to and from a JSON object with the keys key and svg_content. One
 * String adapter serves both fields. fromJson fails on a JSON null or a missing key for either
 * field, and it skips any unknown key. toJson writes the two keys in a fixed order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KustomShapeDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomShapeDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "svg_content")

  /**
   * The one adapter is shared by both properties because both are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "key")

  /**
   * 43 is 21 characters for the prefix, 21 for "KustomShapeDefinition" and 1 for ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KustomShapeDefinition").append(')') }

  override fun fromJson(reader: JsonReader): KustomShapeDefinition {
    reader.beginObject()
    var key: String? = null
    var svgContent: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        // The error names the Kotlin property svgContent and the JSON key svg_content, so the
        // message points to both.
        1 -> svgContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("svgContent",
            "svg_content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must have appeared with non-null values, otherwise a missing-property error is
    // thrown.
    return KustomShapeDefinition(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        svgContent = svgContent ?: throw Util.missingProperty("svgContent", "svg_content", reader)
    )
  }

  /**
   * Throws for a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: KustomShapeDefinition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("svg_content")
    stringAdapter.toJson(writer, value.svgContent)
    writer.endObject()
  }
}
