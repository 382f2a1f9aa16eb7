/*
 * Moshi adapter that maps the "template_revision" key to KustomApiTemplates.revision in both
 * directions. It delegates the nested object to Moshi's adapter for KustomTemplatesRevision.
 * Reading walks the whole object, skips unknown keys, and requires exactly one non-null revision
 * value by the end. Writing emits only that key.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KustomApiTemplatesJsonAdapter(moshi: Moshi) : JsonAdapter<KustomApiTemplates>() {
    /**
     * The JSON name differs from the Kotlin property name, so the options table and the writer use
     * "template_revision".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template_revision")

    private val revisionAdapter: JsonAdapter<KustomTemplatesRevision> =
        moshi.adapter(KustomTemplatesRevision::class.java, emptySet(), "revision")

    override fun toString(): String = "GeneratedJsonAdapter(" + "KustomApiTemplates" + ")"

    override fun fromJson(reader: JsonReader): KustomApiTemplates {
        var revision: KustomTemplatesRevision? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws, naming both the property and its JSON key; a duplicate
                // key keeps the last value.
                0 -> revision = revisionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("revision", "template_revision", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here rather than producing an object with a null revision.
        return KustomApiTemplates(
            revision = revision ?: throw Util.missingProperty("revision", "template_revision", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KustomApiTemplates?) {
        // A null value is refused; only a nullSafe() wrapper writes a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template_revision")
        revisionAdapter.toJson(writer, value.revision)
        writer.endObject()
    }
}
