/*
 * Converts between a JSON object and a KustomColorDefinition whose three fields are all optional.
 * fromJson matches names against a fixed options table and passes each value to the list adapter
 * or the shared String adapter. Absent or JSON-null fields stay null and never raise an error, and
 * unknown names are skipped along with their values. toJson always writes all three names in the
 * same order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomColorDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomColorDefinition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("font_colors", "key",
        "value")

    /**
     * The element type is built with Types.newParameterizedType because the List's type argument
     * is erased at runtime, and Moshi needs it spelled out to pick the adapter for
     * KustomFontColorDefinition.
     */
    private val fontColorsAdapter: JsonAdapter<List<KustomFontColorDefinition>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomFontColorDefinition::class.java), emptySet(), "fontColors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KustomColorDefinition").append(')')
    }

    override fun fromJson(reader: JsonReader): KustomColorDefinition {
        reader.beginObject()
        var fontColors: List<KustomFontColorDefinition>? = null
        var key: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            // If a name repeats, each later value overwrites the earlier one, so
            // {"key":"a","key":"b"} yields key b.
            when (reader.selectName(options)) {
                0 ->
                    fontColors = fontColorsAdapter.fromJson(reader)
                1 ->
                    key = stringAdapter.fromJson(reader)
                2 ->
                    value = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KustomColorDefinition(
            fontColors = fontColors,
            key = key,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: KustomColorDefinition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("font_colors")
        fontColorsAdapter.toJson(writer, value.fontColors)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
