/*
 * Reads and writes KustomFotomPicture as a JSON object through Moshi, using the snake_case keys
 * plus the unrenamed localUrl. fromJson loops over the object and dispatches each name by its
 * index in options. It keeps the values in locals and builds the model after endObject. Five
 * fields are required and fail when missing or null, while fotomKey and localUrl stay null when
 * they are absent or null. toJson writes all seven keys in the same order as options.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomFotomPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomFotomPicture>() {
    /**
     * The index order must match the when branches, with key at 0 and localUrl at 6; the provider
     * key fills fotomUploadTag.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "width_px",
            "height_px",
            "fotom_key",
            "provider",
            "provider_ref",
            "localUrl"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "widthPx")
    /**
     * Uses the same String lookup as stringAdapter but is typed nullable, so its results go
     * straight into fotomKey and localUrl without a null check.
     */
    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fotomKey")

    override fun fromJson(reader: JsonReader): KustomFotomPicture {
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
                // An explicit null for a required string is rejected here with unexpectedNull,
                // while an absent key is reported later by missingProperty. A repeated name
                // overwrites the earlier value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> widthPx = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "widthPx",
                    "width_px",
                    reader
                )
                2 -> heightPx =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heightPx", "height_px", reader)
                // There is no null check here, so a JSON null and a missing key both leave
                // fotomKey null.
                3 -> fotomKey = optionalStringAdapter.fromJson(reader)
                4 -> fotomUploadTag =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fotomUploadTag",
                        "provider",
                        reader
                    )
                5 -> providerRef =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "providerRef",
                        "provider_ref",
                        reader
                    )
                6 -> localUrl = optionalStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // an unknown key cannot throw off reading of the names that follow.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in declaration order, so when both key and width_px are
        // absent, the error names key.
        return KustomFotomPicture(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            widthPx = widthPx ?: throw Util.missingProperty("widthPx", "width_px", reader),
            heightPx = heightPx ?: throw Util.missingProperty("heightPx", "height_px", reader),
            fotomKey = fotomKey,
            fotomUploadTag = fotomUploadTag ?: throw Util.missingProperty(
                "fotomUploadTag",
                "provider",
                reader
            ),
            providerRef = providerRef ?: throw Util.missingProperty(
                "providerRef",
                "provider_ref",
                reader
            ),
            localUrl = localUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: KustomFotomPicture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("width_px")
        intAdapter.toJson(writer, value_.widthPx)
        writer.name("height_px")
        intAdapter.toJson(writer, value_.heightPx)
        writer.name("fotom_key")
        // A null fotomKey or localUrl is written as a JSON null after its name; whether that pair
        // appears in the output depends on the writer's serializeNulls setting.
        optionalStringAdapter.toJson(writer, value_.fotomKey)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.fotomUploadTag)
        writer.name("provider_ref")
        stringAdapter.toJson(writer, value_.providerRef)
        writer.name("localUrl")
        optionalStringAdapter.toJson(writer, value_.localUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of GeneratedJsonAdapter(KustomFotomPicture).
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("KustomFotomPicture").append(')')
        }
    }
}
