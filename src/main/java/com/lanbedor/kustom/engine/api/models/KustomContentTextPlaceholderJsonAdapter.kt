/*
 * Reads and writes KustomContentTextPlaceholder as a two-key JSON object holding locale and
 * content. fromJson loops over the keys and skips unknown ones. It rejects a null from the adapter
 * as soon as it is read, and after endObject it rejects either key that was never seen. toJson
 * writes locale, then content.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomContentTextPlaceholderJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentTextPlaceholder>() {
    private val options = JsonReader.Options.of(
        "locale",
        "content")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "locale")

    @Suppress("NON_NULL_TYPE_ASSERTION")
    override fun fromJson(reader: JsonReader): KustomContentTextPlaceholder {
        reader.beginObject()
        var locale: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            // An unknown key yields -1 and is dropped with its value, so extra data never reaches
            // the model.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Error messages take the Kotlin property name and the JSON key, which
                    // coincide here.
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                        "locale", reader)
                }
                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader
                    )
                }
            }
        }
        reader.endObject()
        // Locale is checked first, so an empty object reports locale as missing rather than
        // content.
        return KustomContentTextPlaceholder(locale ?: throw Util.missingProperty("locale",
            "locale", reader), content ?: throw Util.missingProperty("content", "content", reader))
    }

    override fun toJson(writer: JsonWriter, value_: KustomContentTextPlaceholder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 = 21 prefix characters + 28 for the type name + 1 closing parenthesis.
        return (StringBuilder(50).append("GeneratedJsonAdapter(")
            .append("KustomContentTextPlaceholder").append(')').toString())
    }
}
