/*
 * Converts a KustomContent, which pairs one definition object with a template revision id, to and
 * from JSON, and treats both keys as required. fromJson dispatches each key by its index in
 * options and hands the definition value to whatever adapter Moshi resolves for
 * KustomContentDefinition. It throws a JsonDataException when a required key holds null and also
 * when the key is absent.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomContent>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("definition", "template_revision_id")

    private val definitionAdapter: JsonAdapter<KustomContentDefinition> =
        moshi.adapter(KustomContentDefinition::class.java, emptySet(), "definition")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "templateRevisionId")

    override fun fromJson(reader: JsonReader): KustomContent {
        var definition: KustomContentDefinition? = null
        var templateRevisionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once, before the rest of the object is
                    // read, and the error names both the property and its JSON key.
                    definition = definitionAdapter.fromJson(reader)
                    if (definition == null) {
                        throw Util.unexpectedNull("definition", "definition", reader)
                    }
                }

                1 -> {
                    templateRevisionId = stringAdapter.fromJson(reader)
                    if (templateRevisionId == null) {
                        throw Util.unexpectedNull(
                            "templateRevisionId",
                            "template_revision_id",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is reported only here, after endObject. So {"definition":{}}
        // without template_revision_id fails as a missing property, not as an unexpected null.
        return KustomContent(
            definition = definition
                ?: throw Util.missingProperty("definition", "definition", reader),
            templateRevisionId = templateRevisionId
                ?: throw Util.missingProperty(
                    "templateRevisionId",
                    "template_revision_id",
                    reader
                )
        )
    }

    /**
     * Both names are always written in this fixed order; the adapter chosen for definition decides
     * how the nested object looks.
     */
    override fun toJson(writer: JsonWriter, value: KustomContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("definition")
        definitionAdapter.toJson(writer, value.definition)

        writer.name("template_revision_id")
        stringAdapter.toJson(writer, value.templateRevisionId)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "KustomContent" + ")"
}
