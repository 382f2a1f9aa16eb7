/*
 * Converts KustomTemplateElement to and from a JSON object with Moshi, pairing each JSON key with
 * one Kotlin property. Deserializing matches each key against a fixed name table and sends its
 * value to one of five shared sub-adapters, which are all obtained once from the Moshi instance in
 * the constructor. Serializing walks the same properties in the same order and writes every key.
 * Neither direction needs any key to be present, because every property of the model is nullable.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomTemplateElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomTemplateElement>() {

  /**
   * The position of each name in this table is the index that selectName returns, and the when
   * branches in fromJson rely on that position. Inserting a name anywhere but the end means
   * renumbering every branch after it.
   */
  @Suppress("UNCHECKED_CAST")
  private val options: JsonReader.Options = JsonReader.Options.of("type", "key", "height", "width", "x",
      "y", "height_dmm", "width_dmm", "x_dmm", "y_dmm", "anchor_page", "anchor_self", "shape_key",
      "apparent_shape_key", "text_align", "text_orientation", "font_size_dmm", "line_height_dmm",
      "font_size", "line_height", "color", "placeholder", "forced_content", "interpolated_content",
      "asset_key", "z_index", "font_key", "conditions", "font_color_key")

  /**
   * This one adapter is shared by every String property, not only "type". The last argument is the
   * property name Moshi reports if building the adapter fails.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      kotlin.collections.emptySet(), "type")

  /**
   * javaObjectType asks for boxed Integer rather than primitive int, so the adapter's type matches
   * the nullable Int? properties.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "height")

  /**
   * Types.newParameterizedType builds the full List<String> type at runtime, so Moshi sees the
   * element type that erasure would otherwise drop. The same adapter serves anchor_page,
   * anchor_self and text_align.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "anchorPage")

  /**
   * Shared by placeholder and forced_content, which both hold lists of
   * KustomContentTextPlaceholder.
   */
  private val nullableListOfNullableKustomContentTextPlaceholderAdapter:
      JsonAdapter<List<KustomContentTextPlaceholder>?> =
      moshi.adapter<List<KustomContentTextPlaceholder>?>(Types.newParameterizedType(List::class.java,
          KustomContentTextPlaceholder::class.java), emptySet(), "placeholder")

  private val nullableListOfKustomConditionAdapter: JsonAdapter<List<KustomCondition>?> =
      moshi.adapter<List<KustomCondition>?>(Types.newParameterizedType(List::class.java,
          KustomCondition::class.java), emptySet(), "conditions")

  override fun toString(): String = "GeneratedJsonAdapter(KustomTemplateElement)"

  /**
   * Each property starts as null, so a key missing from the input yields a null property. If a key
   * appears twice, the later value overwrites the earlier one, because each branch simply
   * reassigns the local.
   */
  override fun fromJson(reader: JsonReader): KustomTemplateElement {
    var type: String? = null
    var key: String? = null
    var height: Int? = null
    var width: Int? = null
    var x: Int? = null
    var y: Int? = null
    var heightTmm: Int? = null
    var widthTmm: Int? = null
    var xTmm: Int? = null
    var yTmm: Int? = null
    var anchorPage: List<String>? = null
    var anchorSelf: List<String>? = null
    var shapeKey: String? = null
    var apparentShapeKey: String? = null
    var textAlign: List<String>? = null
    var textOrientation: Int? = null
    var fontSizeTmm: Int? = null
    var lineHeightTmm: Int? = null
    var fontSize: Int? = null
    var lineHeight: Int? = null
    var color: String? = null
    var placeholder: List<KustomContentTextPlaceholder>? = null
    var forcedContent: List<KustomContentTextPlaceholder>? = null
    var interpolatedContent: String? = null
    var assetKey: String? = null
    var zIndex: Int? = null
    var fontKey: String? = null
    var conditions: List<KustomCondition>? = null
    var fontColorKey: String? = null
    // beginObject makes the reader reject any input that is not a JSON object, such as an array or
    // a bare value.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not in the table. For
      // example, "x_dmm" sits at index 8 and is stored in xTmm.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> key = stringAdapter.fromJson(reader)
        2 -> height = integerAdapter.fromJson(reader)
        3 -> width = integerAdapter.fromJson(reader)
        4 -> x = integerAdapter.fromJson(reader)
        5 -> y = integerAdapter.fromJson(reader)
        6 -> heightTmm = integerAdapter.fromJson(reader)
        7 -> widthTmm = integerAdapter.fromJson(reader)
        8 -> xTmm = integerAdapter.fromJson(reader)
        9 -> yTmm = integerAdapter.fromJson(reader)
        10 -> anchorPage = nullableListOfStringAdapter.fromJson(reader)
        11 -> anchorSelf = nullableListOfStringAdapter.fromJson(reader)
        12 -> shapeKey = stringAdapter.fromJson(reader)
        13 -> apparentShapeKey = stringAdapter.fromJson(reader)
        14 -> textAlign = nullableListOfStringAdapter.fromJson(reader)
        15 -> textOrientation = integerAdapter.fromJson(reader)
        16 -> fontSizeTmm = integerAdapter.fromJson(reader)
        17 -> lineHeightTmm = integerAdapter.fromJson(reader)
        18 -> fontSize = integerAdapter.fromJson(reader)
        19 -> lineHeight = integerAdapter.fromJson(reader)
        20 -> color = stringAdapter.fromJson(reader)
        21 -> placeholder = nullableListOfNullableKustomContentTextPlaceholderAdapter
            .fromJson(reader)
        22 -> forcedContent = nullableListOfNullableKustomContentTextPlaceholderAdapter
            .fromJson(reader)
        23 -> interpolatedContent = stringAdapter.fromJson(reader)
        24 -> assetKey = stringAdapter.fromJson(reader)
        25 -> zIndex = integerAdapter.fromJson(reader)
        26 -> fontKey = stringAdapter.fromJson(reader)
        27 -> conditions = nullableListOfKustomConditionAdapter.fromJson(reader)
        28 -> fontColorKey = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value have to be skipped. The value may be a nested
          // object or array, and skipValue consumes it whole so that the next hasNext starts at
          // the following key.
          reader.skipValue()
        }
      }
    }
    // endObject checks that the object is closed, leaving the reader positioned after it for the
    // caller.
    reader.endObject()
    // The object is built only after the whole JSON object has been read, so every local holds its
    // final value. No property is validated as required.
    return KustomTemplateElement(
        type = type,
        key = key,
        height = height,
        width = width,
        x = x,
        y = y,
        heightTmm = heightTmm,
        widthTmm = widthTmm,
        xTmm = xTmm,
        yTmm = yTmm,
        anchorPage = anchorPage,
        anchorSelf = anchorSelf,
        shapeKey = shapeKey,
        apparentShapeKey = apparentShapeKey,
        textAlign = textAlign,
        textOrientation = textOrientation,
        fontSizeTmm = fontSizeTmm,
        lineHeightTmm = lineHeightTmm,
        fontSize = fontSize,
        lineHeight = lineHeight,
        color = color,
        placeholder = placeholder,
        forcedContent = forcedContent,
        interpolatedContent = interpolatedContent,
        assetKey = assetKey,
        zIndex = zIndex,
        fontKey = fontKey,
        conditions = conditions,
        fontColorKey = fontColorKey)
  }

  /**
   * The key order written here mirrors the options table, and every property's name is written
   * even when its value is null. Whether a null pair actually appears in the output is left to the
   * writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: KustomTemplateElement?) {
    // A null element is rejected outright; callers that may pass null must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("height")
    integerAdapter.toJson(writer, value.height)
    writer.name("width")
    integerAdapter.toJson(writer, value.width)
    writer.name("x")
    integerAdapter.toJson(writer, value.x)
    writer.name("y")
    integerAdapter.toJson(writer, value.y)
    writer.name("height_dmm")
    integerAdapter.toJson(writer, value.heightTmm)
    writer.name("width_dmm")
    integerAdapter.toJson(writer, value.widthTmm)
    writer.name("x_dmm")
    integerAdapter.toJson(writer, value.xTmm)
    writer.name("y_dmm")
    integerAdapter.toJson(writer, value.yTmm)
    writer.name("anchor_page")
    nullableListOfStringAdapter.toJson(writer, value.anchorPage)
    writer.name("anchor_self")
    nullableListOfStringAdapter.toJson(writer, value.anchorSelf)
    writer.name("shape_key")
    stringAdapter.toJson(writer, value.shapeKey)
    writer.name("apparent_shape_key")
    stringAdapter.toJson(writer, value.apparentShapeKey)
    writer.name("text_align")
    nullableListOfStringAdapter.toJson(writer, value.textAlign)
    writer.name("text_orientation")
    integerAdapter.toJson(writer, value.textOrientation)
    writer.name("font_size_dmm")
    integerAdapter.toJson(writer, value.fontSizeTmm)
    writer.name("line_height_dmm")
    integerAdapter.toJson(writer, value.lineHeightTmm)
    writer.name("font_size")
    integerAdapter.toJson(writer, value.fontSize)
    writer.name("line_height")
    integerAdapter.toJson(writer, value.lineHeight)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("placeholder")
    nullableListOfNullableKustomContentTextPlaceholderAdapter.toJson(writer, value.placeholder)
    writer.name("forced_content")
    nullableListOfNullableKustomContentTextPlaceholderAdapter.toJson(writer, value.forcedContent)
    writer.name("interpolated_content")
    stringAdapter.toJson(writer, value.interpolatedContent)
    writer.name("asset_key")
    stringAdapter.toJson(writer, value.assetKey)
    writer.name("z_index")
    integerAdapter.toJson(writer, value.zIndex)
    writer.name("font_key")
    stringAdapter.toJson(writer, value.fontKey)
    writer.name("conditions")
    nullableListOfKustomConditionAdapter.toJson(writer, value.conditions)
    writer.name("font_color_key")
    stringAdapter.toJson(writer, value.fontColorKey)
    // Closes the object opened at the start; any exception thrown by a sub-adapter in between
    // leaves the writer's object unclosed.
    writer.endObject()
  }
}
