/*
 * Converts KustomTemplatesRevision to and from JSON, nesting the definition through the adapter
 * Moshi resolves for KustomTemplatesDefinition. Unlike that adapter, this one requires all three
 * properties. Reading rejects an explicit null as soon as its key is read, and it rejects a
 * missing key only after the whole object has closed. Writing emits id, definition and
 * asset_url_template in that order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomTemplatesRevisionJsonAdapter(moshi: Moshi) : JsonAdapter<KustomTemplatesRevision>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "definition", "asset_url_template")

    /**
     * Shared by id and asset_url_template.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val kustomTemplatesDefinitionAdapter: JsonAdapter<KustomTemplatesDefinition> =
            moshi.adapter(KustomTemplatesDefinition::class.java, emptySet(), "definition")

    override fun fromJson(reader: JsonReader): KustomTemplatesRevision? {
        var obj0: String? = null
        var obj1: KustomTemplatesDefinition? = null
        var obj2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    /*
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null value fails here through Util.unexpectedNull,
                // which is given both the property name and the JSON key.
                0 -> {
                    obj0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    obj1 = this.kustomTemplatesDefinitionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("definition", "definition", reader)
                }
                2 -> {
                    obj2 = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("assetUrlTemplate", "asset_url_template", reader)
                }
            }
        }

        reader.endObject()

        // Missing keys are checked only after endObject: first id through the elvis, then
        // definition, then assetUrlTemplate. For example, {} fails naming id, while {"id":"a"}
        // fails naming definition. The return inside let exits fromJson directly.
        return obj0?.let {
            if (obj1 == null) {
                throw Util.missingProperty("definition", "definition", reader)
            }
            if (obj2 == null) {
                throw Util.missingProperty("assetUrlTemplate", "asset_url_template", reader)
            }
            return KustomTemplatesRevision(it, obj1 as KustomTemplatesDefinition, obj2 as String)
        } ?: throw Util.missingProperty("id", "id", reader)
    }

    /**
     * Throws on a null value instead of writing JSON null; the three keys are always written in
     * the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: KustomTemplatesRevision?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("definition")
        this.kustomTemplatesDefinitionAdapter.toJson(writer, value.definition)
        writer.name("asset_url_template")
        this.stringAdapter.toJson(writer, value.assetUrlTemplate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KustomTemplatesRevision)"
    }
}
