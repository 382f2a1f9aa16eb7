/*
 * Converts KustomPagePresentationDefinition to and from a three-field JSON object, using Moshi's
 * streaming reader and writer. Each field gets its own delegate adapter from Moshi at
 * construction. fromJson fills locals by matched name index and builds the object at the end.
 * toJson writes condition, conditions and presentation_definition_key in that order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomPagePresentationDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomPagePresentationDefinition>() {
    /**
     * Index 0 is condition, 1 is conditions and 2 is presentation_definition_key. The when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("condition", "conditions",
            "presentation_definition_key")

    /**
     * This single KustomCondition adapter handles condition, and a separate list adapter handles
     * conditions. The two JSON keys are independent, and both may be present.
     */
    private val conditionAdapter: JsonAdapter<KustomCondition?> =
            moshi.adapter(KustomCondition::class.java, setOf(), "condition")

    private val listOfConditionAdapter: JsonAdapter<List<KustomCondition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomCondition::class.java), setOf(), "conditions")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "presentationDefinitionKey")

    override fun toString(): String = "GeneratedJsonAdapter(KustomPagePresentationDefinition)"

    /**
     * Absent names leave their field null, so {} yields an object with all three fields null. A
     * repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): KustomPagePresentationDefinition {
        var condition: KustomCondition? = null
        var conditions: List<KustomCondition>? = null
        var presentationDefinitionKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> condition = conditionAdapter.fromJson(reader)
                1 -> conditions = listOfConditionAdapter.fromJson(reader)
                2 -> presentationDefinitionKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name and its value must both be skipped to advance the reader
                    // to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return KustomPagePresentationDefinition(condition, conditions, presentationDefinitionKey)
    }

    override fun toJson(writer: JsonWriter, value_: KustomPagePresentationDefinition?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("condition")
                conditionAdapter.toJson(writer, value_.condition)
        writer.name("conditions")
                listOfConditionAdapter.toJson(writer, value_.conditions)
        writer.name("presentation_definition_key")
                stringAdapter.toJson(writer, value_.presentationDefinitionKey)
        writer.endObject()
    }
}
