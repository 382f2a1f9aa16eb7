/*
 * Converts KustomFontDefinition to and from a JSON object with the snake_case keys font_tag, key
 * and width_per_height_mean_char_ratio, using Moshi. fromJson reads the object once and matches
 * each name against the options table. It keeps the values in local variables and builds the model
 * only after endObject, so all three fields must be present and non-null. toJson writes the same
 * three keys in a fixed order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomFontDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomFontDefinition>() {
    /**
     * The order of these names sets the index that selectName returns: 0, 1 and 2 map to the when
     * branches below, so reordering the names without the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "font_tag",
            "key",
            "width_per_height_mean_char_ratio"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fontTag")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "widthPerHeightMeanCharRatio")

    override fun fromJson(reader: JsonReader): KustomFontDefinition {
        var fontTag: String? = null
        var key: String? = null
        var widthPerHeightMeanCharRatio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The String adapter gives null for a JSON null, so an explicit null is rejected
                // here, while a key that is absent is reported later by missingProperty. If a key
                // repeats, the later value overwrites the earlier one.
                0 -> fontTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontTag", "font_tag", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> widthPerHeightMeanCharRatio = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widthPerHeightMeanCharRatio", "width_per_height_mean_char_ratio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked only after the whole object has been read. For example,
        // {"key":"a","font_tag":"b"} passes the fontTag and key checks and then fails on
        // widthPerHeightMeanCharRatio.
        return KustomFontDefinition(
            fontTag = fontTag ?: throw Util.missingProperty("fontTag", "font_tag", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            widthPerHeightMeanCharRatio = widthPerHeightMeanCharRatio
                ?: throw Util.missingProperty("widthPerHeightMeanCharRatio", "width_per_height_mean_char_ratio", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KustomFontDefinition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("font_tag")
        stringAdapter.toJson(writer, value_.fontTag)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("width_per_height_mean_char_ratio")
        floatAdapter.toJson(writer, value_.widthPerHeightMeanCharRatio)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is the exact length of GeneratedJsonAdapter(KustomFontDefinition): 21
        // + 20 + 1 characters.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("KustomFontDefinition").append(')')
        }
    }
}
