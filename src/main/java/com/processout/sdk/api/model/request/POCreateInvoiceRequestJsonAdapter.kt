/*
 * Converts POCreateInvoiceRequest to and from a JSON object. name, amount and currency are
 * required strings: a JSON null fails as soon as it is read, and a missing key fails once the
 * object ends. device is optional, and mask0 records whether it was read, which decides between
 * the plain constructor and the cached default-arguments constructor. toJson always writes all
 * four keys.
 */
package com.processout.sdk.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class POCreateInvoiceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<POCreateInvoiceRequest>() {
    /**
     * Indices 0 to 3 here select the when branches in fromJson, and index 3 is also the mask bit
     * for device.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "amount",
        "currency",
        "device",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * The parameterized type makes Moshi supply an adapter for a JSON object with string values.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "device",
        )

    @Volatile
    private var constructorRef: Constructor<POCreateInvoiceRequest>? = null

    override fun fromJson(reader: JsonReader): POCreateInvoiceRequest {
        var name: String? = null
        var amount: String? = null
        var currency: String? = null
        var device: Map<String, String>? = null
        // Cleared bit 3 means "device" was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Two different failures: unexpectedNull fires here when the key exists with a
                // null value, while missingProperty fires later when the key never appeared; a
                // repeated key overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                3 -> {
                    device = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 3).inv() is -9, the value left once only bit 3 is cleared, which means device was
        // read; the cast is then sound because that branch either stores a non-null map or throws.
        // Bits 0 to 2 are never cleared, because the required properties have no defaults.
        if (mask0 == (1 shl 3).inv()) {
            return POCreateInvoiceRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                device = device as Map<String, String>,
            )
        }
        // Let the synthetic defaults constructor supply the default device.
        val localConstructor: Constructor<POCreateInvoiceRequest> = this.constructorRef
            ?: POCreateInvoiceRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Reached only when device was absent: bit 3 is still set in mask0 (-1), so the
        // constructor substitutes the default map and ignores the null device passed here. The
        // required values are checked in argument order, so a missing name is reported before a
        // missing amount.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            device,
            mask0,
            null,
        )
    }

    /**
     * A null request is rejected unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value_`: POCreateInvoiceRequest?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, `value_`.name)
        writer.name("amount")
        stringAdapter.toJson(writer, `value_`.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, `value_`.currency)
        writer.name("device")
        mapOfStringStringAdapter.toJson(writer, `value_`.device)
        writer.endObject()
    }

    /**
     * 44 is the exact length: a 21-character prefix, a 22-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("POCreateInvoiceRequest")
            append(')')
        }
}
