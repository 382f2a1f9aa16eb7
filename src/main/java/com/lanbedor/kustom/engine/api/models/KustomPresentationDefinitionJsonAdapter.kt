/*
 * Reads and writes KustomPresentationDefinition objects as JSON through Moshi, using snake_case
 * keys such as "height_dmm". fromJson walks one JSON object, maps each known name to its option
 * index and hands the value to a shared string, boolean or int adapter. Unknown names are skipped.
 * No field is checked for absence or null, so a missing key reaches the constructor as null.
 * toJson writes all seven keys in a fixed order and rejects a null value.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KustomPresentationDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomPresentationDefinition>() {
  /**
   * The position of each name is the index that fromJson's when branch matches, for example
   * "above" is 2. Reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "asset_key", "above",
      "height_dmm", "width_dmm", "content_x_dmm", "content_y_dmm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * The boxed Boolean type lets a JSON null read as null instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "above")

  /**
   * The boxed Int type is used for the same reason, and this one adapter serves all four dimension
   * fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "heightTmm")

  public override fun fromJson(reader: JsonReader): KustomPresentationDefinition {
    var key: String? = null
    var assetKey: String? = null
    var above: Boolean? = null
    var heightTmm: Int? = null
    var widthTmm: Int? = null
    var contentXTmm: Int? = null
    var contentYTmm: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 for a name not in options.
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> assetKey = stringAdapter.fromJson(reader)
        2 -> above = booleanAdapter.fromJson(reader)
        3 -> heightTmm = intAdapter.fromJson(reader)
        4 -> widthTmm = intAdapter.fromJson(reader)
        5 -> contentXTmm = intAdapter.fromJson(reader)
        6 -> contentYTmm = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value, including any nested object or array, keeps the
          // reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any property whose key never appeared is passed as null.
    return KustomPresentationDefinition(
        key,
        assetKey,
        above,
        heightTmm,
        widthTmm,
        contentXTmm,
        contentYTmm
    )
  }

  public override fun toJson(writer: JsonWriter, value: KustomPresentationDefinition?): Unit {
    // Nullable callers must wrap this adapter with nullSafe(), because it never writes a bare null
    // itself.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written match the options spelling, so the output reads back through fromJson.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("asset_key")
    stringAdapter.toJson(writer, value.assetKey)
    writer.name("above")
    booleanAdapter.toJson(writer, value.above)
    writer.name("height_dmm")
    intAdapter.toJson(writer, value.heightTmm)
    writer.name("width_dmm")
    intAdapter.toJson(writer, value.widthTmm)
    writer.name("content_x_dmm")
    intAdapter.toJson(writer, value.contentXTmm)
    writer.name("content_y_dmm")
    intAdapter.toJson(writer, value.contentYTmm)
    writer.endObject()
  }

  /**
   * 50 is only the starting capacity of the builder.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("KustomPresentationDefinition").append(')') }
}
