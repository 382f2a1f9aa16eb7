/*
 * Converts KustomOptionChoice to and from JSON through Moshi, and treats value, label and
 * asset_key as optional. fromJson fills whichever of the three names appear, in any order, skips
 * any other names and leaves the rest null. toJson always writes the three names in a fixed order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomOptionChoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomOptionChoice>() {

    private val options = JsonReader.Options.of("value",
            "label",
            "asset_key")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

    /**
     * The list type is built at runtime with Types.newParameterizedType because the element type
     * is erased on the JVM, so Moshi can find an adapter for KustomContentTextPlaceholder
     * elements.
     */
    private val listAdapter = moshi.adapter<List<KustomContentTextPlaceholder>>(
            Types.newParameterizedType(List::class.java, KustomContentTextPlaceholder::class.java),
            emptySet(), "label")

    override fun fromJson(reader: JsonReader): KustomOptionChoice {
        var value: String? = null
        var label: List<KustomContentTextPlaceholder>? = null
        var assetKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so an explicit null just leaves the property null,
                // and a repeated name keeps the last value.
                0 -> value = stringAdapter.fromJson(reader)
                1 -> label = listAdapter.fromJson(reader)
                2 -> assetKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction never throws for an absent name, so an empty object {} yields a choice with
        // all three properties null.
        return KustomOptionChoice(
                value = value,
                label = label,
                assetKey = assetKey
        )
    }

    /**
     * Null properties are still passed to their adapters, so all three names are written even when
     * their values are null.
     */
    override fun toJson(writer: JsonWriter, value: KustomOptionChoice?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("label")
        listAdapter.toJson(writer, value.label)
        writer.name("asset_key")
        stringAdapter.toJson(writer, value.assetKey)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(").append("KustomOptionChoice").append(')')
        }.toString()
    }
}
