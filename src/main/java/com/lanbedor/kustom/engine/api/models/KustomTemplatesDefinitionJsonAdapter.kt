/*
 * Converts the template definition to and from JSON using Moshi's streaming reader and writer. The
 * constructor builds a fixed table of the fourteen keys and gets one delegate adapter per field
 * type from the given Moshi, with one Int adapter and one String adapter shared by several fields.
 * fromJson reads object members in any order, matches each name against the table to choose a
 * delegate, keeps each decoded value in a local, and builds the model once the object closes.
 * toJson writes every key in table order through the same delegates.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class KustomTemplatesDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomTemplatesDefinition>() {
  /**
   * selectName returns a key's position in this table, and the when branches in fromJson switch on
   * that position, so inserting or reordering a key shifts every branch after it; for example,
   * page_mode is index 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("definition_version",
      "template_type", "asset_definitions", "shape_definitions", "font_definitions",
      "presentation_definitions", "option_definitions", "page_definitions", "color_definitions",
      "content_page_configuration", "page_mode", "min_dpi", "date_definitions", "starting_date")

  /**
   * Decodes both definition_version and min_dpi; the last argument only labels the property in
   * error messages.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "definitionVersion")

  /**
   * Shared by template_type, page_mode and starting_date.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "custoType")

  /**
   * List fields need a parameterized List<T> type so Moshi picks a collection adapter that decodes
   * each element with the element type's adapter; a bare List class would lose that type.
   */
  private val assetDefinitionsAdapter: JsonAdapter<List<KustomAssetDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomAssetDefinition::class.java),
      emptySet(), "assetDefinitions")

  private val shapeDefinitionsAdapter: JsonAdapter<List<KustomShapeDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomShapeDefinition::class.java),
      emptySet(), "shapeDefinitions")

  private val fontDefinitionsAdapter: JsonAdapter<List<KustomFontDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomFontDefinition::class.java),
      emptySet(), "fontDefinitions")

  private val presentationDefinitionsAdapter: JsonAdapter<List<KustomPresentationDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomPresentationDefinition::class.java),
      emptySet(), "presentationDefinitions")

  private val optionDefinitionsAdapter: JsonAdapter<List<KustomOptionDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomOptionDefinition::class.java),
      emptySet(), "optionDefinitions")

  private val pageDefinitionsAdapter: JsonAdapter<List<KustomPageDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomPageDefinition::class.java),
      emptySet(), "pageDefinitions")

  private val colorDefinitionsAdapter: JsonAdapter<List<KustomColorDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomColorDefinition::class.java),
      emptySet(), "colorDefinitions")

  /**
   * This field is a single object, not a list, so the raw class is enough to look up its adapter.
   */
  private val contentPageConfigurationAdapter: JsonAdapter<KustomContentPageConfiguration?> =
      moshi.adapter(KustomContentPageConfiguration::class.java, emptySet(),
      "contentPageConfiguration")

  private val dateDefinitionsAdapter: JsonAdapter<List<KustomDateDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KustomDateDefinition::class.java),
      emptySet(), "dateDefinitions")

  override fun toString(): String = "GeneratedJsonAdapter(${"KustomTemplatesDefinition"})"

  /**
   * Each local starts as null and stays null if its key never appears, so {"min_dpi": 160} yields
   * a definition with only minDpi set; a key that repeats is decoded each time and the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): KustomTemplatesDefinition {
    var definitionVersion: Int? = null
    var custoType: String? = null
    var assetDefinitions: List<KustomAssetDefinition>? = null
    var shapeDefinitions: List<KustomShapeDefinition>? = null
    var fontDefinitions: List<KustomFontDefinition>? = null
    var presentationDefinitions: List<KustomPresentationDefinition>? = null
    var optionDefinitions: List<KustomOptionDefinition>? = null
    var pageDefinitions: List<KustomPageDefinition>? = null
    var colorDefinitions: List<KustomColorDefinition>? = null
    var contentPageConfiguration: KustomContentPageConfiguration? = null
    var pageMode: String? = null
    var minDpi: Int? = null
    var dateDefinitions: List<KustomDateDefinition>? = null
    var startingDate: String? = null

    // If the reader is not positioned at a JSON object, beginObject fails before any field is
    // read.
    reader.beginObject()
    while (reader.hasNext()) {
      // A name in the table maps to its index, and any other name maps to -1.
      when (reader.selectName(options)) {
        // A JSON null decodes to null and is stored as is; no branch rejects null, because every
        // constructor parameter accepts it.
        0 -> definitionVersion = intAdapter.fromJson(reader)
        1 -> custoType = stringAdapter.fromJson(reader)
        2 -> assetDefinitions = assetDefinitionsAdapter.fromJson(reader)
        3 -> shapeDefinitions = shapeDefinitionsAdapter.fromJson(reader)
        4 -> fontDefinitions = fontDefinitionsAdapter.fromJson(reader)
        5 -> presentationDefinitions = presentationDefinitionsAdapter.fromJson(reader)
        6 -> optionDefinitions = optionDefinitionsAdapter.fromJson(reader)
        7 -> pageDefinitions = pageDefinitionsAdapter.fromJson(reader)
        8 -> colorDefinitions = colorDefinitionsAdapter.fromJson(reader)
        9 -> contentPageConfiguration = contentPageConfigurationAdapter.fromJson(reader)
        10 -> pageMode = stringAdapter.fromJson(reader)
        11 -> minDpi = intAdapter.fromJson(reader)
        12 -> dateDefinitions = dateDefinitionsAdapter.fromJson(reader)
        13 -> startingDate = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed so the reader moves past the whole unknown member, name and
          // value, before the next hasNext; extra keys are therefore ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that an enclosing adapter, such as the revision adapter, can
    // go on reading its own keys.
    reader.endObject()
    return KustomTemplatesDefinition(
        definitionVersion = definitionVersion,
        custoType = custoType,
        assetDefinitions = assetDefinitions,
        shapeDefinitions = shapeDefinitions,
        fontDefinitions = fontDefinitions,
        presentationDefinitions = presentationDefinitions,
        optionDefinitions = optionDefinitions,
        pageDefinitions = pageDefinitions,
        colorDefinitions = colorDefinitions,
        contentPageConfiguration = contentPageConfiguration,
        pageMode = pageMode,
        minDpi = minDpi,
        dateDefinitions = dateDefinitions,
        startingDate = startingDate
    )
  }

  /**
   * Writes all fourteen names in table order whether or not each field is set; whether a null
   * field is kept in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: KustomTemplatesDefinition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("definition_version")
    intAdapter.toJson(writer, value.definitionVersion)
    writer.name("template_type")
    stringAdapter.toJson(writer, value.custoType)
    writer.name("asset_definitions")
    assetDefinitionsAdapter.toJson(writer, value.assetDefinitions)
    writer.name("shape_definitions")
    shapeDefinitionsAdapter.toJson(writer, value.shapeDefinitions)
    writer.name("font_definitions")
    fontDefinitionsAdapter.toJson(writer, value.fontDefinitions)
    writer.name("presentation_definitions")
    presentationDefinitionsAdapter.toJson(writer, value.presentationDefinitions)
    writer.name("option_definitions")
    optionDefinitionsAdapter.toJson(writer, value.optionDefinitions)
    writer.name("page_definitions")
    pageDefinitionsAdapter.toJson(writer, value.pageDefinitions)
    writer.name("color_definitions")
    colorDefinitionsAdapter.toJson(writer, value.colorDefinitions)
    writer.name("content_page_configuration")
    contentPageConfigurationAdapter.toJson(writer, value.contentPageConfiguration)
    writer.name("page_mode")
    stringAdapter.toJson(writer, value.pageMode)
    writer.name("min_dpi")
    intAdapter.toJson(writer, value.minDpi)
    writer.name("date_definitions")
    dateDefinitionsAdapter.toJson(writer, value.dateDefinitions)
    writer.name("starting_date")
    stringAdapter.toJson(writer, value.startingDate)
    writer.endObject()
  }
}
