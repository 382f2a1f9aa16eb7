/*
 * Converts POCustomerAction to and from a JSON object with the keys "type" and "value". Both
 * properties are required strings with no defaults, so it needs no bit mask or reflective
 * constructor and always calls the plain constructor once both values have been seen.
 */
package com.processout.sdk.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class POCustomerActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<POCustomerAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    override fun fromJson(reader: JsonReader): POCustomerAction {
        var type: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null fails here, before the object ends, and the error names the property
                // "value__" and the JSON key "value".
                1 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, only the error for type is raised, because the arguments are
        // checked in order.
        return POCustomerAction(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * A null action is rejected unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value_`: POCustomerAction?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, `value_`.type)
        writer.name("value")
        stringAdapter.toJson(writer, `value_`.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("POCustomerAction")
        append(')')
    }
}
