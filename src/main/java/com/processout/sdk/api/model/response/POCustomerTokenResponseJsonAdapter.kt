/*
 * Converts POCustomerTokenResponse to and from JSON using the camelCase keys "customerAction" and
 * "token", delegating each value to an adapter obtained from Moshi. "token" must be present and
 * non-null. "customerAction" may be absent or null, and in either case it stays null.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.processout.sdk.api.model.request.POCustomerAction

internal class POCustomerTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<POCustomerTokenResponse>() {

    /**
     * Index 0 is "customerAction" and index 1 is "token"; the when branches in fromJson rely on
     * this order.
     */
    private val options = JsonReader.Options.of(
        "customerAction", "token"
    )

    private val nullableCustomerActionAdapter = moshi.adapter<POCustomerAction?>(
        POCustomerAction::class.java, emptySet(), "customerAction"
    )

    private val tokenAdapter = moshi.adapter<POToken>(
        POToken::class.java, emptySet(), "token"
    )

    /**
     * The capacity 45 is exactly the length of "GeneratedJsonAdapter(POCustomerTokenResponse)".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("POCustomerTokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): POCustomerTokenResponse {
        var customerAction: POCustomerAction? = null
        var token: POToken? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Presence is not tracked here. An absent key and an explicit null both leave
                    // null, which matches the property's declared default of null, so the primary
                    // constructor can be called directly.
                    customerAction = nullableCustomerActionAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null token fails at once. An absent token fails with missingProperty
                    // after endObject. A repeated key keeps the last value.
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token", "token", reader)
                }
            }
        }
        reader.endObject()
        return POCustomerTokenResponse(
            customerAction = customerAction,
            token = token ?: throw Util.missingProperty(
                "token", "token", reader)
        )
    }

    /**
     * Both names are always passed to the writer. A null customerAction is written as JSON null or
     * dropped, depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: POCustomerTokenResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("customerAction")
        nullableCustomerActionAdapter.toJson(writer, value.customerAction)
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
