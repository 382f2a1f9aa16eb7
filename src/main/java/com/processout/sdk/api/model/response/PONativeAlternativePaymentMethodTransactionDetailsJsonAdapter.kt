/*
 * Maps PONativeAlternativePaymentMethodTransactionDetails to and from a JSON object with the keys
 * state, gateway, invoice and parameters. Each value is handled by its own field adapter taken
 * from Moshi at construction. Reading collects the keys in any order, skips unknown ones, and
 * builds the details once the object ends. Gateway and invoice must be present and non-null, while
 * state and parameters may be missing or null. Writing emits the four names in a fixed order and
 * passes each field to its adapter.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PONativeAlternativePaymentMethodTransactionDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails>() {

    /**
     * Indexes 0 to 3 in this list match the when branches in fromJson, so reordering the names
     * would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state",
        "gateway",
        "invoice",
        "parameters",
    )

    /**
     * Typed as nullable so that a JSON null for state is accepted rather than rejected.
     */
    private val nullablePONativeAlternativePaymentMethodStateAdapter:
        JsonAdapter<PONativeAlternativePaymentMethodState?> =
        moshi.adapter(
            PONativeAlternativePaymentMethodState::class.java, emptySet(), "state"
        )

    private val gatewayAdapter: JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails.Gateway> =
        moshi.adapter(
            PONativeAlternativePaymentMethodTransactionDetails.Gateway::class.java, emptySet(),
            "gateway"
        )

    private val invoiceAdapter: JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails.Invoice> =
        moshi.adapter(
            PONativeAlternativePaymentMethodTransactionDetails.Invoice::class.java, emptySet(),
            "invoice"
        )

    /**
     * The parameterized List type makes each element decode through the adapter for
     * PONativeAlternativePaymentMethodParameter.
     */
    private val nullableListOfPONativeAlternativePaymentMethodParameterAdapter:
        JsonAdapter<List<PONativeAlternativePaymentMethodParameter>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, PONativeAlternativePaymentMethodParameter::class.java
            ),
            emptySet(), "parameters"
        )

    override fun toString(): String =
        buildString(72) {
            append("GeneratedJsonAdapter(").append("PONativeAlternativePaymentMethodTransactionDetails").append(
                ')'
            )
        }

    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodTransactionDetails {
        var state: PONativeAlternativePaymentMethodState? = null
        var gateway: PONativeAlternativePaymentMethodTransactionDetails.Gateway? = null
        var invoice: PONativeAlternativePaymentMethodTransactionDetails.Invoice? = null
        var parameters: List<PONativeAlternativePaymentMethodParameter>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here, so an explicit null state, even after an
                    // earlier state key, leaves the field null.
                    state = nullablePONativeAlternativePaymentMethodStateAdapter.fromJson(reader)
                }

                1 -> {
                    // Unlike state, a JSON null for gateway is an immediate error, reported with
                    // both the property name and the JSON name.
                    gateway = gatewayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "gateway", "gateway", reader
                        )
                }

                2 -> {
                    invoice = invoiceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invoice", "invoice", reader
                    )
                }

                3 -> {
                    // A missing or null parameters key leaves the list null rather than empty.
                    parameters =
                        nullableListOfPONativeAlternativePaymentMethodParameterAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when both required keys are absent, the error names
        // gateway rather than invoice.
        return PONativeAlternativePaymentMethodTransactionDetails(
            state = state,
            gateway = gateway ?: throw Util.missingProperty("gateway", "gateway", reader),
            invoice = invoice ?: throw Util.missingProperty("invoice", "invoice", reader),
            parameters = parameters,
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: PONativeAlternativePaymentMethodTransactionDetails?
    ) {
        // Writing a null details object is refused; a nullable value needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the options order regardless of the order in which they were read.
        writer.beginObject()
        writer.name("state")
        nullablePONativeAlternativePaymentMethodStateAdapter.toJson(writer, value_.state)
        writer.name("gateway")
        gatewayAdapter.toJson(writer, value_.gateway)
        writer.name("invoice")
        invoiceAdapter.toJson(writer, value_.invoice)
        writer.name("parameters")
        nullableListOfPONativeAlternativePaymentMethodParameterAdapter.toJson(
            writer, value_.parameters
        )
        writer.endObject()
    }
}
