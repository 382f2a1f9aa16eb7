/*
 * Reads and writes KustomContentText as a JSON object with five snake_case keys. Unlike the other
 * adapters here, it never checks for null or absent keys. Every field starts as null and is passed
 * straight to the constructor, so an empty object {} yields an instance with all five properties
 * null. One string adapter serves all five fields, and toJson always writes all five names in the
 * order of options.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KustomContentTextJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentText>() {
    /**
     * Positions here are the indices selectName returns, from 0 for editable_text_key up to 4 for
     * content.
     */
    private val options = JsonReader.Options.of(
        "editable_text_key",
        "forced_text_key",
        "font_color",
        "font_key",
        "content")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "editableTextKey")

    @Suppress("NON_NULL_TYPE_ASSERTION")
    override fun fromJson(reader: JsonReader): KustomContentText {
        reader.beginObject()
        var editableTextKey: String? = null
        var forcedTextKey: String? = null
        var fontColor: String? = null
        var fontKey: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no elvis check here: a null result is stored as is, and a repeated
                    // key overwrites the earlier value.
                    editableTextKey = stringAdapter.fromJson(reader)
                }
                1 -> {
                    forcedTextKey = stringAdapter.fromJson(reader)
                }
                2 -> {
                    fontColor = stringAdapter.fromJson(reader)
                }
                3 -> {
                    fontKey = stringAdapter.fromJson(reader)
                }
                4 -> {
                    content = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return KustomContentText(editableTextKey, forcedTextKey, fontColor, fontKey, content)
    }

    override fun toJson(writer: JsonWriter, value_: KustomContentText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editable_text_key")
        // Null properties are still written under their names and are handed to stringAdapter as
        // is.
        stringAdapter.toJson(writer, value_.editableTextKey)
        writer.name("forced_text_key")
        stringAdapter.toJson(writer, value_.forcedTextKey)
        writer.name("font_color")
        stringAdapter.toJson(writer, value_.fontColor)
        writer.name("font_key")
        stringAdapter.toJson(writer, value_.fontKey)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = 21 prefix characters + 17 for the type name + 1.
        return (StringBuilder(39).append("GeneratedJsonAdapter(").append("KustomContentText")
            .append(')').toString())
    }
}
