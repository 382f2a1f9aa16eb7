/*
 * Converts between a PONativeAlternativePaymentMethodResponse and a JSON object whose single key,
 * native_apm, holds the payment method. The nested value is handled by an adapter taken from the
 * Moshi instance at construction. Reading walks the object's names, keeps the native_apm value and
 * skips any other key. Writing always emits just that one key.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PONativeAlternativePaymentMethodResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PONativeAlternativePaymentMethodResponse>() {

    /**
     * The position of a name in this list is the index selectName returns, so 0 below means
     * native_apm; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("native_apm")

    private val pONativeAlternativePaymentMethodAdapter: JsonAdapter<PONativeAlternativePaymentMethod> =
        moshi.adapter(
            PONativeAlternativePaymentMethod::class.java, emptySet(), "nativeApm"
        )

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("PONativeAlternativePaymentMethodResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PONativeAlternativePaymentMethodResponse {
        var nativeApm: PONativeAlternativePaymentMethod? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for native_apm fails here instead of being treated as absent; if
                    // the key repeats, the last value wins.
                    nativeApm = pONativeAlternativePaymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nativeApm", "native_apm", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If native_apm never appeared, construction fails with a missing-property error only
        // after the whole object has been consumed.
        return PONativeAlternativePaymentMethodResponse(
            nativeApm = nativeApm ?: throw Util.missingProperty("nativeApm", "native_apm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PONativeAlternativePaymentMethodResponse?) {
        // A null response cannot be written directly; callers must use the nullSafe wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("native_apm")
        pONativeAlternativePaymentMethodAdapter.toJson(writer, value_.nativeApm)
        writer.endObject()
    }
}
