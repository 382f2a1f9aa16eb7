/*
 * Reads and writes KustomPageDefinition as a JSON object with Moshi. The constructor resolves one
 * delegate adapter per distinct field type, and the string and integer fields each share a single
 * delegate. fromJson matches each name against the options table, routes the value through its
 * delegate into a local, and passes all thirteen locals to the constructor once the object closes.
 * toJson emits the thirteen names in the same order, using the snake_case keys, such as width_dmm
 * for widthTmm.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomPageDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomPageDefinition>() {
  /**
   * selectName returns the position in this list, so the indices 0 to 12 in fromJson follow this
   * order; "title" is 12. Reordering or inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "width_dmm",
      "height_dmm", "elements", "presentations", "shape_key",
      "rotation_from_page_definition_key", "type", "background_color_keys",
      "background_color", "conditions", "filter_type", "title")

  /**
   * Shared by key, shape_key, rotation_from_page_definition_key, type, background_color and
   * filter_type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * The boxed Integer keeps the value nullable, and this one delegate decodes both width_dmm and
   * height_dmm.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "widthTmm")

  /**
   * The Java type built here carries only the element class, KustomTemplateElement; the Kotlin
   * nullability of the list entries is not part of it.
   */
  private val elementsAdapter: JsonAdapter<List<KustomTemplateElement?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomTemplateElement::class.java),
      emptySet(), "elements")

  private val presentationsAdapter: JsonAdapter<List<KustomPagePresentationDefinition?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KustomPagePresentationDefinition::class.java), emptySet(),
      "presentations")

  private val backgroundColorKeysAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "backgroundColorKeys")

  private val conditionsAdapter: JsonAdapter<List<KustomCondition?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomCondition::class.java),
      emptySet(), "conditions")

  private val titleAdapter: JsonAdapter<List<KustomContentTextPlaceholder?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KustomContentTextPlaceholder::class.java), emptySet(), "title")

  /**
   * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("KustomPageDefinition").append(')') }

  override fun fromJson(reader: JsonReader): KustomPageDefinition {
    var key: String? = null
    var widthTmm: Int? = null
    var heightTmm: Int? = null
    var elements: List<KustomTemplateElement?>? = null
    var presentations: List<KustomPagePresentationDefinition?>? = null
    var shapeKey: String? = null
    var rotationFromPageDefinitionKey: String? = null
    var type: String? = null
    var backgroundColorKeys: List<String?>? = null
    var backgroundColor: String? = null
    var conditions: List<KustomCondition?>? = null
    var filterType: String? = null
    var title: List<KustomContentTextPlaceholder?>? = null
    reader.beginObject()
    // The loop runs until the object has no names left; a missing name keeps null and a repeated
    // name keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> widthTmm = integerAdapter.fromJson(reader)
        2 -> heightTmm = integerAdapter.fromJson(reader)
        3 -> elements = elementsAdapter.fromJson(reader)
        4 -> presentations = presentationsAdapter.fromJson(reader)
        5 -> shapeKey = stringAdapter.fromJson(reader)
        6 -> rotationFromPageDefinitionKey = stringAdapter.fromJson(reader)
        7 -> type = stringAdapter.fromJson(reader)
        8 -> backgroundColorKeys = backgroundColorKeysAdapter.fromJson(reader)
        9 -> backgroundColor = stringAdapter.fromJson(reader)
        10 -> conditions = conditionsAdapter.fromJson(reader)
        11 -> filterType = stringAdapter.fromJson(reader)
        12 -> title = titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name leaves the reader on the next name, even when
          // the skipped value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader has left this object before the caller reads
    // on.
    reader.endObject()
    return KustomPageDefinition(
        key = key,
        widthTmm = widthTmm,
        heightTmm = heightTmm,
        elements = elements,
        presentations = presentations,
        shapeKey = shapeKey,
        rotationFromPageDefinitionKey = rotationFromPageDefinitionKey,
        type = type,
        backgroundColorKeys = backgroundColorKeys,
        backgroundColor = backgroundColor,
        conditions = conditions,
        filterType = filterType,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomPageDefinition?) {
    // The check comes before beginObject, so a null argument throws with nothing written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, null or not, in the order of the options table.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("width_dmm")
    integerAdapter.toJson(writer, value_.widthTmm)
    writer.name("height_dmm")
    integerAdapter.toJson(writer, value_.heightTmm)
    writer.name("elements")
    elementsAdapter.toJson(writer, value_.elements)
    writer.name("presentations")
    presentationsAdapter.toJson(writer, value_.presentations)
    writer.name("shape_key")
    stringAdapter.toJson(writer, value_.shapeKey)
    writer.name("rotation_from_page_definition_key")
    stringAdapter.toJson(writer, value_.rotationFromPageDefinitionKey)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("background_color_keys")
    backgroundColorKeysAdapter.toJson(writer, value_.backgroundColorKeys)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("conditions")
    conditionsAdapter.toJson(writer, value_.conditions)
    writer.name("filter_type")
    stringAdapter.toJson(writer, value_.filterType)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
