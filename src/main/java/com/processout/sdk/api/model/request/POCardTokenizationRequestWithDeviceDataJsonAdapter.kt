/*
 * Converts POCardTokenizationRequestWithDeviceData to and from JSON with Moshi, mapping snake_case
 * keys such as exp_month and device onto the Kotlin properties. Reading walks the object once and
 * matches each key by index against a fixed options table. Each value goes to a per-type adapter,
 * and a bit mask records which defaulted parameters appeared. When both defaulted parameters were
 * present, the primary constructor is called directly; otherwise a reflective constructor that
 * takes the mask fills in the defaults and is cached for later reads. Writing emits every property
 * in a fixed order through the same per-type adapters.
 */
package com.processout.sdk.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class POCardTokenizationRequestWithDeviceDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<POCardTokenizationRequestWithDeviceData>() {

    /**
     * The indices that selectName returns follow this order, so the when branches in fromJson must
     * stay aligned with it; for example, "cvc" at index 4 routes to the cvc branch.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "metadata",
            "number",
            "exp_month",
            "exp_year",
            "cvc",
            "name",
            "contact",
            "token_type",
            "payment_token",
            "device"
        )
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, String::class.java
            ), emptySet(), "metadata"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "number")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "expMonth")
    /**
     * Although this adapter is typed nullable, fromJson rejects a null result for name with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullablePOContactAdapter: JsonAdapter<POContact?> =
        moshi.adapter(POContact::class.java, emptySet(), "contact")
    private val nullablePODeviceDataAdapter: JsonAdapter<PODeviceData?> =
        moshi.adapter(PODeviceData::class.java, emptySet(), "deviceData")

    @Volatile
    private var constructorRef: Constructor<POCardTokenizationRequestWithDeviceData>? = null

    override fun toString(): String =
        StringBuilder(61).apply {
            append("GeneratedJsonAdapter(").append("POCardTokenizationRequestWithDeviceData")
            append(')')
        }.toString()

    /**
     * Fails if name is absent (missingProperty) or explicitly null (unexpectedNull). Keys not in
     * options are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): POCardTokenizationRequestWithDeviceData {
        // Cleared bits mark parameters with default values that were present in the JSON.
        var mask0 = -1
        var metadata: Map<String, String>? = null
        var number: String? = null
        var expMonth: Int? = null
        var expYear: Int? = null
        var cvc: String? = null
        var name: String? = null
        var contact: POContact? = null
        var tokenType: String? = null
        var paymentToken: String? = null
        var deviceData: PODeviceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that metadata was given, so its default is not
                    // applied even when the value read was null.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> number = nullableStringAdapter.fromJson(reader)
                2 -> expMonth = nullableIntAdapter.fromJson(reader)
                3 -> expYear = nullableIntAdapter.fromJson(reader)
                4 -> cvc = nullableStringAdapter.fromJson(reader)
                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> contact = nullablePOContactAdapter.fromJson(reader)
                7 -> tokenType = nullableStringAdapter.fromJson(reader)
                8 -> paymentToken = nullableStringAdapter.fromJson(reader)
                9 -> {
                    deviceData = nullablePODeviceDataAdapter.fromJson(reader)
                    // Bit 9 (0x200) tracks device in the same way that bit 0 tracks metadata.
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Both the unknown name and its value are consumed so that the reader is
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -514 is -1 with bit 0 (1) and bit 9 (512) cleared, meaning both metadata and device were
        // present, so no defaults are needed.
        if (mask0 == -514) {
            // All defaulted parameters were read, so the primary constructor can be used.
            return POCardTokenizationRequestWithDeviceData(
                metadata = metadata,
                number = number,
                expMonth = expMonth,
                expYear = expYear,
                cvc = cvc,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                contact = contact,
                tokenType = tokenType,
                paymentToken = paymentToken,
                deviceData = deviceData
            )
        }
        // Otherwise the synthetic defaults constructor applies the default values for missing parameters.
        val localConstructor: Constructor<POCardTokenizationRequestWithDeviceData> =
            this.constructorRef
                ?: POCardTokenizationRequestWithDeviceData::class.java.getDeclaredConstructor(
                    Map::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    POContact::class.java,
                    String::class.java,
                    String::class.java,
                    PODeviceData::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing arguments are the mask, whose still-set bits tell the constructor which
        // parameters take their default, and a null marker argument.
        return localConstructor.newInstance(
            metadata,
            number,
            expMonth,
            expYear,
            cvc,
            name ?: throw Util.missingProperty("name", "name", reader),
            contact,
            tokenType,
            paymentToken,
            deviceData,
            mask0,
            null
        )
    }

    /**
     * Requires a non-null value. Keys are written in a fixed order, and nullable properties are
     * passed to their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value_: POCardTokenizationRequestWithDeviceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("exp_month")
        nullableIntAdapter.toJson(writer, value_.expMonth)
        writer.name("exp_year")
        nullableIntAdapter.toJson(writer, value_.expYear)
        writer.name("cvc")
        nullableStringAdapter.toJson(writer, value_.cvc)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("contact")
        nullablePOContactAdapter.toJson(writer, value_.contact)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value_.tokenType)
        writer.name("payment_token")
        nullableStringAdapter.toJson(writer, value_.paymentToken)
        writer.name("device")
        nullablePODeviceDataAdapter.toJson(writer, value_.deviceData)
        writer.endObject()
    }
}
