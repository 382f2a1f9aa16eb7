/*
 * Moshi adapter that converts the JSON object {"content": ...} to and from KustomApiContent. It
 * hands the nested value to the adapter Moshi supplies for KustomContent. fromJson scans every
 * name in the object, keeps the content value and skips any other key, and builds the result only
 * after the closing brace.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KustomApiContentJsonAdapter(moshi: Moshi) : JsonAdapter<KustomApiContent>() {
    /**
     * Options table: selectName returns 0 for "content" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<KustomContent> = moshi.adapter(KustomContent::class.java,
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(" + "KustomApiContent" + ")"

    override fun fromJson(reader: JsonReader): KustomApiContent {
        var content: KustomContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being stored, and a repeated key overwrites
                // the earlier value.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the content key never appeared, this throws once the whole object has been consumed.
        return KustomApiContent(
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KustomApiContent?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
