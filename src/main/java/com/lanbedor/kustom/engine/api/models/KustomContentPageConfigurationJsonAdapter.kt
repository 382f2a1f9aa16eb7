/*
 * Converts a KustomContentPageConfiguration to and from a JSON object with three optional keys.
 * The options table gives each key the index that the when branches in fromJson expect. Three
 * adapters fetched from Moshi at construction read and write the values. Unknown keys are skipped,
 * and absent keys stay null.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentPageConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomContentPageConfiguration>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("force_pack_color", "forced_layouts", "add_next")

    /**
     * The boxed Boolean type yields Moshi's null-tolerant boolean adapter, so a force_pack_color
     * that is JSON null or missing reads as null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forcePackColor")

    private val forcedLayoutsAdapter: JsonAdapter<List<KustomFilterType>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomFilterType::class.java),
            emptySet(),
            "forcedLayouts"
        )

    /**
     * forcedLayouts uses the same element type, but add_next holds a single value rather than a
     * list, so it needs its own adapter.
     */
    private val addNextAdapter: JsonAdapter<KustomFilterType?> =
        moshi.adapter(KustomFilterType::class.java, emptySet(), "addNext")

    override fun fromJson(reader: JsonReader): KustomContentPageConfiguration {
        var forcePackColor: Boolean? = null
        var forcedLayouts: List<KustomFilterType>? = null
        var addNext: KustomFilterType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> forcePackColor = booleanAdapter.fromJson(reader)
                1 -> forcedLayouts = forcedLayoutsAdapter.fromJson(reader)
                2 -> addNext = addNextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"add_next":…,"zzz":0}, only addNext is set; zzz is skipped, and forcePackColor and
        // forcedLayouts stay null.
        return KustomContentPageConfiguration(
            forcePackColor = forcePackColor,
            forcedLayouts = forcedLayouts,
            addNext = addNext
        )
    }

    /**
     * All three names are written in a fixed order. A null field's name is dropped unless the
     * writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: KustomContentPageConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("force_pack_color")
        booleanAdapter.toJson(writer, value.forcePackColor)

        writer.name("forced_layouts")
        forcedLayoutsAdapter.toJson(writer, value.forcedLayouts)

        writer.name("add_next")
        addNextAdapter.toJson(writer, value.addNext)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "KustomContentPageConfiguration" + ")"
}
