/*
 * Converts KustomPresentationDefinition to and from a JSON object using Moshi. fromJson reads the
 * keys in any order, matching each against the options table and storing the value in a local,
 * then builds the object once the object is closed. Every property is nullable, so a key that is
 * absent leaves that property null and nothing is required. toJson writes all eleven keys in a
 * fixed order through the same three delegate adapters that fromJson uses.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KustomPresentationDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<KustomPresentationDefinition>() {
  /**
   * Each name's position is the index that selectName returns, and that index picks the matching
   * branch in fromJson, so reordering this list means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "asset_key", "height_mm",
      "width_mm", "content_x_mm", "content_y_mm", "above", "height_dmm", "width_dmm",
      "content_x_dmm", "content_y_dmm")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "key")

  /**
   * javaObjectType asks for the boxed Integer adapter, which matches the Int? properties; the
   * primitive type would not fit a nullable property.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "heightMm")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "above")

  /**
   * The capacity of 50 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 28 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("KustomPresentationDefinition").append(')') }

  /**
   * If a key appears twice, the later value overwrites the earlier one, because each branch simply
   * assigns its local.
   */
  override fun fromJson(reader: JsonReader): KustomPresentationDefinition {
    reader.beginObject()
    var key: String? = null
    var assetKey: String? = null
    var heightMm: Int? = null
    var widthMm: Int? = null
    var contentXMm: Int? = null
    var contentYMm: Int? = null
    var above: Boolean? = null
    var heightDmm: Int? = null
    var widthDmm: Int? = null
    var contentXDmm: Int? = null
    var contentYDmm: Int? = null
    while (reader.hasNext()) {
      // selectName gives -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> assetKey = stringAdapter.fromJson(reader)
        2 -> heightMm = intAdapter.fromJson(reader)
        3 -> widthMm = intAdapter.fromJson(reader)
        4 -> contentXMm = intAdapter.fromJson(reader)
        5 -> contentYMm = intAdapter.fromJson(reader)
        6 -> above = booleanAdapter.fromJson(reader)
        7 -> heightDmm = intAdapter.fromJson(reader)
        8 -> widthDmm = intAdapter.fromJson(reader)
        9 -> contentXDmm = intAdapter.fromJson(reader)
        10 -> contentYDmm = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name has to be consumed before its value can be skipped, so these two calls must
          // stay in this order.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The four *_dmm values are passed to the heightTmm, widthTmm, contentXTmm and contentYTmm
    // parameters.
    return KustomPresentationDefinition(
        key = key,
        assetKey = assetKey,
        heightMm = heightMm,
        widthMm = widthMm,
        contentXMm = contentXMm,
        contentYMm = contentYMm,
        above = above,
        heightTmm = heightDmm,
        widthTmm = widthDmm,
        contentXTmm = contentXDmm,
        contentYTmm = contentYDmm
    )
  }

  /**
   * A null top-level value is rejected here instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: KustomPresentationDefinition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("asset_key")
    stringAdapter.toJson(writer, value.assetKey)
    writer.name("height_mm")
    intAdapter.toJson(writer, value.heightMm)
    writer.name("width_mm")
    intAdapter.toJson(writer, value.widthMm)
    writer.name("content_x_mm")
    intAdapter.toJson(writer, value.contentXMm)
    writer.name("content_y_mm")
    intAdapter.toJson(writer, value.contentYMm)
    writer.name("above")
    booleanAdapter.toJson(writer, value.above)
    // The *_dmm keys are filled from the *Tmm properties, which mirrors how fromJson maps them.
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
}
