/*
 * Converts KustomFotomPicture to and from JSON through Moshi, mapping JSON names such as width_px
 * and provider to their Kotlin properties. fromJson walks the object and stores each field in a
 * local nullable variable, so fields may arrive in any order. It builds the data class only after
 * the object is closed. toJson writes all seven names in a fixed order, and localUrl uses its
 * property name as its JSON name.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomFotomPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomFotomPicture>() {

    /**
     * The position of each name in this list is the index that selectName returns in fromJson, so
     * reordering the list means renumbering the when branches.
     */
    private val options = JsonReader.Options.of("key",
            "width_px",
            "height_px",
            "fotom_key",
            "provider",
            "provider_ref",
            "localUrl")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "key")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "widthPx")

    /**
     * Used only for fotom_key and localUrl, the two fields whose reads keep a null instead of
     * throwing.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "fotomKey")

    override fun fromJson(reader: JsonReader): KustomFotomPicture {
        // Each local stays null until its name is seen, and a repeated name overwrites the earlier
        // value.
        var key: String? = null
        var widthPx: Int? = null
        var heightPx: Int? = null
        var fotomKey: String? = null
        var fotomUploadTag: String? = null
        var providerRef: String? = null
        var localUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field whose value is read as null fails at once with unexpectedNull,
                // which names both the Kotlin property and the JSON name.
                0 -> key = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("key", "key", reader)
                1 -> widthPx = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("widthPx", "width_px", reader)
                2 -> heightPx = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("heightPx", "height_px", reader)
                3 -> fotomKey = nullableStringAdapter.fromJson(reader)
                4 -> fotomUploadTag = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fotomUploadTag", "provider", reader)
                5 -> providerRef = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("providerRef", "provider_ref", reader)
                6 -> localUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue drops the whole
                    // value, including nested objects or arrays, so the reader stays aligned on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here was never present in the object, which raises
        // missingProperty, while fotomKey and localUrl may remain null. The arguments are checked
        // in the order written, so JSON with only key and width_px fails on height_px first.
        return KustomFotomPicture(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                widthPx = widthPx ?: throw Util.missingProperty("widthPx", "width_px", reader),
                heightPx = heightPx ?: throw Util.missingProperty("heightPx", "height_px", reader),
                fotomKey = fotomKey,
                fotomUploadTag = fotomUploadTag ?: throw Util.missingProperty("fotomUploadTag",
                        "provider", reader),
                providerRef = providerRef ?: throw Util.missingProperty("providerRef",
                        "provider_ref", reader),
                localUrl = localUrl
        )
    }

    /**
     * Every name is written even when fotomKey or localUrl is null, because the null value is
     * passed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value: KustomFotomPicture?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("width_px")
        intAdapter.toJson(writer, value.widthPx)
        writer.name("height_px")
        intAdapter.toJson(writer, value.heightPx)
        writer.name("fotom_key")
        nullableStringAdapter.toJson(writer, value.fotomKey)
        writer.name("provider")
        stringAdapter.toJson(writer, value.fotomUploadTag)
        writer.name("provider_ref")
        stringAdapter.toJson(writer, value.providerRef)
        writer.name("localUrl")
        nullableStringAdapter.toJson(writer, value.localUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(").append("KustomFotomPicture").append(')')
        }.toString()
    }
}
