/*
 * Converts KustomOptionChoice to and from JSON with Moshi. All three fields are nullable, so
 * fromJson accepts absent or null keys and never fails for missing data. toJson always writes
 * value, label and asset_key, in that order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomOptionChoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomOptionChoice>() {
    /**
     * The indices 0, 1 and 2 that selectName returns must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "label", "asset_key")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")
    /**
     * Built from the parameterized type List<KustomContentTextPlaceholder> so that Moshi resolves
     * an element adapter for the label list.
     */
    private val listAdapter: JsonAdapter<List<KustomContentTextPlaceholder>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            KustomContentTextPlaceholder::class.java
        ), emptySet(), "label"
    )

    override fun fromJson(reader: JsonReader): KustomOptionChoice {
        var value: String? = null
        var label: List<KustomContentTextPlaceholder>? = null
        var assetKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // One nullable String adapter serves both value and asset_key, and a JSON null
                // simply leaves the field null.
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
        // There are no missingProperty checks here, so an empty object {} yields a choice with all
        // three fields null.
        return KustomOptionChoice(
            value = value,
            label = label,
            assetKey = assetKey
        )
    }

    override fun toJson(writer: JsonWriter, value_: KustomOptionChoice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("label")
        listAdapter.toJson(writer, value_.label)
        writer.name("asset_key")
        stringAdapter.toJson(writer, value_.assetKey)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 matches the length of GeneratedJsonAdapter(KustomOptionChoice).
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("KustomOptionChoice").append(')')
        }
    }
}
