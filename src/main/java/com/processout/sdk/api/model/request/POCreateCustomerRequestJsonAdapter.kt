/*
 * Converts POCreateCustomerRequest to and from a JSON object with twelve snake_case keys, each
 * holding a nullable string. fromJson reads keys in any order, matches them by index against
 * options, and clears one bit in mask0 for each key it reads. When all twelve were read it calls
 * the plain constructor; otherwise it passes the mask to the Kotlin default-arguments constructor,
 * so that constructor's defaults fill the absent properties. That constructor is looked up by
 * reflection once and cached in constructorRef. toJson writes all twelve keys in a fixed order.
 */
package com.processout.sdk.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class POCreateCustomerRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<POCreateCustomerRequest>() {
    /**
     * The position of each name is the contract with the when branches in fromJson: selectName
     * returns 0 for "first_name" through 11 for "email", and that index is also the bit cleared in
     * mask0, so reordering names here alone would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name",
        "last_name",
        "phone_number",
        "address1",
        "address2",
        "city",
        "state",
        "zip",
        "country_code",
        "legal_document",
        "sex",
        "email",
    )

    /**
     * A single adapter reads and writes all twelve properties, since every one is a nullable
     * String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName",
    )

    @Volatile
    private var constructorRef: Constructor<POCreateCustomerRequest>? = null

    /**
     * A key present with JSON null still clears its bit and passes null explicitly, so an explicit
     * null overrides a default while an absent key takes the default; a repeated key simply
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): POCreateCustomerRequest {
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var countryCode: String? = null
        var legalDocument: String? = null
        var sex: String? = null
        var email: String? = null
        // One cleared bit per property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // Example: if the JSON holds only "city" and "email", bits 5 and 11 are
                    // cleared and every other bit of mask0 stays set.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    legalDocument = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed as well, or the next selectName would read the unknown
                    // value as if it were a name; values of any shape, including nested objects,
                    // are discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so no default values are needed.
        if (mask0 == 0xfff.inv()) {
            return POCreateCustomerRequest(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                zip = zip,
                countryCode = countryCode,
                legalDocument = legalDocument,
                sex = sex,
                email = email,
            )
        }
        // Let the synthetic defaults constructor fill in the missing properties.
        val localConstructor: Constructor<POCreateCustomerRequest> = this.constructorRef
            ?: POCreateCustomerRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // In the mask, a set bit tells the constructor to use the default for that parameter, and
        // only bits 0 to 11 correspond to parameters; the trailing null fills the marker parameter
        // that marks this constructor.
        return localConstructor.newInstance(
            firstName,
            lastName,
            phoneNumber,
            address1,
            address2,
            city,
            state,
            zip,
            countryCode,
            legalDocument,
            sex,
            email,
            mask0,
            null,
        )
    }

    /**
     * Every property is written whatever its value, and a null request is rejected unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, `value_`: POCreateCustomerRequest?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, `value_`.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, `value_`.lastName)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, `value_`.phoneNumber)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, `value_`.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, `value_`.address2)
        writer.name("city")
        nullableStringAdapter.toJson(writer, `value_`.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, `value_`.state)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, `value_`.zip)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, `value_`.countryCode)
        writer.name("legal_document")
        nullableStringAdapter.toJson(writer, `value_`.legalDocument)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, `value_`.sex)
        writer.name("email")
        nullableStringAdapter.toJson(writer, `value_`.email)
        writer.endObject()
    }

    /**
     * The capacity of 45 is exactly the length of the result: 21 characters for the prefix, 23 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("POCreateCustomerRequest")
        append(')')
    }
}
