/*
 * Converts POCustomerResponse to and from JSON as an object with one "customer" key. The nested
 * value is delegated to whichever POCustomer adapter the Moshi instance supplies.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class POCustomerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<POCustomerResponse>() {

    private val options = JsonReader.Options.of("customer")

    /**
     * Looked up once at construction, so every parse and write reuses the same nested adapter.
     */
    private val customerAdapter = moshi.adapter<POCustomer>(
        POCustomer::class.java, emptySet(), "customer"
    )

    /**
     * The capacity 40 is exactly the length of "GeneratedJsonAdapter(POCustomerResponse)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("POCustomerResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): POCustomerResponse {
        var customer: POCustomer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here fails immediately. An object with no "customer" key gets
                    // past the loop and fails with missingProperty once the closing brace has been
                    // consumed.
                    customer = customerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customer", "customer", reader)
                }
            }
        }
        reader.endObject()
        return POCustomerResponse(
            customer = customer ?: throw Util.missingProperty(
                "customer", "customer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: POCustomerResponse?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.endObject()
    }
}
