/*
 * Maps KustomFontDefinition to and from a JSON object with snake_case keys, using Moshi's
 * streaming reader and writer. fromJson fills one nullable local per key, in whatever order the
 * keys arrive, and skips unknown keys. After endObject it builds the value, throwing
 * JsonDataException if any of the three keys is missing or was null. toJson writes the keys in
 * declaration order. The error helpers receive both the property name and its JSON key, for
 * example widthPerHeightMeanCharRatio and width_per_height_mean_char_ratio.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomFontDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomFontDefinition>() {
  /**
   * The JSON must contain these snake_case names, not the property names; index 2 is the ratio.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("font_tag", "key",
      "width_per_height_mean_char_ratio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fontTag")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "widthPerHeightMeanCharRatio")

  override fun fromJson(reader: JsonReader): KustomFontDefinition {
    var fontTag: String? = null
    var key: String? = null
    var widthPerHeightMeanCharRatio: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fontTag = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fontTag", "font_tag", reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        2 -> widthPerHeightMeanCharRatio = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("widthPerHeightMeanCharRatio", "width_per_height_mean_char_ratio",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomFontDefinition(
        fontTag = fontTag ?: throw Util.missingProperty("fontTag", "font_tag", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        widthPerHeightMeanCharRatio = widthPerHeightMeanCharRatio ?: throw
            Util.missingProperty("widthPerHeightMeanCharRatio",
            "width_per_height_mean_char_ratio", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KustomFontDefinition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("font_tag")
    stringAdapter.toJson(writer, value.fontTag)

    writer.name("key")
    stringAdapter.toJson(writer, value.key)

    writer.name("width_per_height_mean_char_ratio")
    floatAdapter.toJson(writer, value.widthPerHeightMeanCharRatio)

    writer.endObject()
  }

  /**
   * 42 is the exact label length: 21 for the prefix, 20 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("KustomFontDefinition").append(')')
  }
}
