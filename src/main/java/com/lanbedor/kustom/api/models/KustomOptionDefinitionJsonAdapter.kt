/*
 * Converts between JSON objects and KustomOptionDefinition by hand, using Moshi's streaming reader
 * and writer. The constructor asks the given Moshi instance for one delegate adapter per value
 * type, and both directions route each field through those delegates. fromJson matches each
 * incoming name against a fixed options table, holds the values in locals and builds the object
 * once the closing brace is read. toJson writes all eight names in a fixed order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomOptionDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomOptionDefinition>() {
    /**
     * selectName returns an index into this table, and fromJson's when branches test that index.
     * The order of these strings must therefore stay aligned with branches 0 to 7, and inserting a
     * name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type",
            "option_tag", "option_values", "option_choices", "only_global", "option_title",
            "icon_asset_key")

    /**
     * One String adapter serves key, type, option_tag and icon_asset_key in both directions.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "key")

    private val optionValuesAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
            "optionValues")

    private val optionChoicesAdapter: JsonAdapter<List<KustomOptionChoice>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomOptionChoice::class.java), setOf(), "optionChoices")

    /**
     * javaObjectType asks for the adapter of the boxed java.lang.Boolean, so onlyGlobal can hold
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
            "onlyGlobal")

    private val optionTitleAdapter: JsonAdapter<List<KustomContentTextPlaceholder>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomContentTextPlaceholder::class.java), setOf(), "optionTitle")

    override fun toString(): String = "GeneratedJsonAdapter(KustomOptionDefinition)"

    /**
     * Every field starts as null and stays null when its name is absent, so a missing key never
     * causes a failure here. If a name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): KustomOptionDefinition {
        var key: String? = null
        var type: String? = null
        var optionTag: String? = null
        var optionValues: List<String>? = null
        var optionChoices: List<KustomOptionChoice>? = null
        var onlyGlobal: Boolean? = null
        var optionTitle: List<KustomContentTextPlaceholder>? = null
        var icon_asset_key: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> optionTag = stringAdapter.fromJson(reader)
                3 -> optionValues = optionValuesAdapter.fromJson(reader)
                4 -> optionChoices = optionChoicesAdapter.fromJson(reader)
                5 -> onlyGlobal = booleanAdapter.fromJson(reader)
                6 -> optionTitle = optionTitleAdapter.fromJson(reader)
                7 -> icon_asset_key = stringAdapter.fromJson(reader)
                -1 -> {
                    // On an unmatched name, selectName returns -1 without consuming the name. Both
                    // the name and its value, nested objects included, must be skipped before the
                    // loop reads the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The arguments are positional, so they must follow the constructor's parameter order. The
        // local icon_asset_key fills the eighth parameter, which toJson reads back as
        // iconAssetKey.
        return KustomOptionDefinition(key, type, optionTag, optionValues, optionChoices, onlyGlobal,
                optionTitle, icon_asset_key)
    }

    override fun toJson(writer: JsonWriter, value_: KustomOptionDefinition?) {
        // Null handling is left to a nullSafe() wrapper, so this method only accepts a present
        // object.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written as literal strings rather than taken from options. Renaming a JSON key
        // therefore means changing it both here and in the options table.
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
                booleanAdapter.toJson(writer, value_.onlyGlobal)
        writer.name("option_title")
                optionTitleAdapter.toJson(writer, value_.optionTitle)
        writer.name("icon_asset_key")
                stringAdapter.toJson(writer, value_.iconAssetKey)
        writer.endObject()
    }
}
