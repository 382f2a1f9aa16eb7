/*
 * Converts KustomOptionDefinition to and from a JSON object with Moshi. The constructor asks Moshi
 * once for one delegate adapter per field type and keeps them for the adapter's lifetime. fromJson
 * matches each name against a fixed options table, passes the value to the matching delegate and
 * builds the definition from the collected locals. toJson writes the same eight names back in one
 * fixed order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomOptionDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomOptionDefinition>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order; for example, "icon_asset_key" is index 7. Inserting a name in
   * the middle shifts every later index, and the branches must then be renumbered.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("key", "type", "option_tag", "option_values",
      "option_choices", "only_global", "option_title", "icon_asset_key")

  /**
   * The same instance decodes key, type, option_tag and icon_asset_key, even though it is
   * requested under the "key" label.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val optionValuesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "optionValues")

  private val optionChoicesAdapter: JsonAdapter<List<KustomOptionChoice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KustomOptionChoice::class.java), emptySet(), "optionChoices")

  private val onlyGlobalAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onlyGlobal")

  private val optionTitleAdapter: JsonAdapter<List<KustomContentTextPlaceholder>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KustomContentTextPlaceholder::class.java), emptySet(), "optionTitle")

  /**
   * The capacity 44 is exactly the length of the result: 21 for "GeneratedJsonAdapter(", 22 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("KustomOptionDefinition").append(')') }

  override fun fromJson(reader: JsonReader): KustomOptionDefinition {
    var key: String? = null
    var type: String? = null
    var optionTag: String? = null
    var optionValues: List<String>? = null
    var optionChoices: List<KustomOptionChoice>? = null
    var onlyGlobal: Boolean? = null
    var optionTitle: List<KustomContentTextPlaceholder>? = null
    var iconAssetKey: String? = null
    reader.beginObject()
    // A key missing from the object leaves its local at null, and a name that appears twice keeps
    // the value read last.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> optionTag = stringAdapter.fromJson(reader)
        3 -> optionValues = optionValuesAdapter.fromJson(reader)
        4 -> optionChoices = optionChoicesAdapter.fromJson(reader)
        5 -> onlyGlobal = onlyGlobalAdapter.fromJson(reader)
        6 -> optionTitle = optionTitleAdapter.fromJson(reader)
        7 -> iconAssetKey = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested arrays and objects, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KustomOptionDefinition(
        key = key,
        type = type,
        optionTag = optionTag,
        optionValues = optionValues,
        optionChoices = optionChoices,
        onlyGlobal = onlyGlobal,
        optionTitle = optionTitle,
        iconAssetKey = iconAssetKey
    )
  }

  override fun toJson(writer: JsonWriter, value_: KustomOptionDefinition?) {
    // The check runs before beginObject, so a null argument throws before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("option_tag")
    stringAdapter.toJson(writer, value_.optionTag)
    writer.name("option_values")
    optionValuesAdapter.toJson(writer, value_.optionValues)
    writer.name("option_choices")
    optionChoicesAdapter.toJson(writer, value_.optionChoices)
    writer.name("only_global")
    onlyGlobalAdapter.toJson(writer, value_.onlyGlobal)
    writer.name("option_title")
    optionTitleAdapter.toJson(writer, value_.optionTitle)
    writer.name("icon_asset_key")
    stringAdapter.toJson(writer, value_.iconAssetKey)
    writer.endObject()
  }
}
