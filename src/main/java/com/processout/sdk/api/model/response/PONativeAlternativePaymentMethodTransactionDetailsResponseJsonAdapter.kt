/*
 * Reads and writes a PONativeAlternativePaymentMethodTransactionDetailsResponse as a JSON object
 * with one key, native_apm. Its contents are delegated to the details adapter obtained from Moshi
 * at construction. fromJson scans the object, keeps the native_apm value, skips all other keys,
 * and then requires that the key was present and non-null. toJson writes that same single key.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PONativeAlternativePaymentMethodTransactionDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodTransactionDetailsResponse>() {

    /**
     * Index 0 of this list is the native_apm branch in fromJson; every other name falls to the -1
     * branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("native_apm")

    private val pONativeAlternativePaymentMethodTransactionDetailsAdapter:
        JsonAdapter<PONativeAlternativePaymentMethodTransactionDetails> =
        moshi.adapter(
            PONativeAlternativePaymentMethodTransactionDetails::class.java, emptySet(), "nativeApm"
        )

    override fun toString(): String =
        buildString(80) {
            append("GeneratedJsonAdapter(").append("PONativeAlternativePaymentMethodTransactionDetailsResponse").append(
                ')'
            )
        }

    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodTransactionDetailsResponse {
        var nativeApm: PONativeAlternativePaymentMethodTransactionDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is caught only
                    // after the loop.
                    nativeApm = pONativeAlternativePaymentMethodTransactionDetailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nativeApm", "native_apm", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays under an unknown key, which
                    // keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"native_apm": null} fails with an unexpected-null error, while {} fails
        // here with a missing-property error.
        return PONativeAlternativePaymentMethodTransactionDetailsResponse(
            nativeApm = nativeApm ?: throw Util.missingProperty("nativeApm", "native_apm", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PONativeAlternativePaymentMethodTransactionDetailsResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // The name matches the one key fromJson recognises, so written output can be read back by
        // this adapter.
        writer.name("native_apm")
        pONativeAlternativePaymentMethodTransactionDetailsAdapter.toJson(
            writer, value_.nativeApm
        )
        writer.endObject()
    }
}
