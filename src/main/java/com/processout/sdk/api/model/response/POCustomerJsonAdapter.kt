/*
 * Converts POCustomer to and from JSON with Moshi, mapping the snake_case keys onto its
 * properties. fromJson accepts keys in any order and requires "id", "first_name" and "last_name"
 * to be present and non-null. The other eleven keys are optional, and a bitmask records which of
 * them appeared so that the missing ones can take their declared defaults. toJson writes all
 * fourteen keys in a fixed order. The options list, the when branches and the mask bit numbers all
 * share one index order.
 */
package com.processout.sdk.api.model.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class POCustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<POCustomer>() {

    /**
     * selectName returns positions 0 to 13 in this list, and index n clears mask bit n. A key
     * added or moved here must be matched in both the when branches and the bit numbers.
     */
    private val options = JsonReader.Options.of(
        "id", "first_name", "last_name", "phone_number", "address1", "address2", "city", "state",
        "zip", "country_code", "legal_document", "date_of_birth", "sex", "email"
    )

    /**
     * Reads the three required properties. A null it returns is turned into an error by the caller
     * and is never stored.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    /**
     * Reads the eleven optional properties. A JSON null from this adapter is kept as null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "phoneNumber"
    )

    /**
     * Caches the reflective lookup of POCustomer's default-arguments constructor on first use.
     * Being volatile, a value stored by one thread is seen by others. Two racing threads each look
     * it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<POCustomer>? = null

    /**
     * The capacity 32 is exactly the length of "GeneratedJsonAdapter(POCustomer)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("POCustomer").append(')')
    }

    override fun fromJson(reader: JsonReader): POCustomer {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared. Required values are checked only after the object is closed.
        var id: String? = null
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
        var dateOfBirth: String? = null
        var sex: String? = null
        var email: String? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their whole value, including nested
                    // objects, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull. This is
                    // distinct from the missingProperty error raised later when the key is absent.
                    // A repeated key simply overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }

                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "first_name", reader)
                }

                2 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName", "last_name", reader)
                }

                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. An explicit
                    // "phone_number": null therefore reaches the object as null rather than the
                    // default. Branches 4 to 13 behave the same way.
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    legalDocument = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    dateOfBirth = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        // Bits 3 to 13 all cleared: every optional property was present
        if (mask == -16377) {
            // With every optional key present, the primary constructor is called directly and no
            // reflection is needed.
            return POCustomer(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                firstName = firstName ?: throw Util.missingProperty(
                    "firstName", "first_name", reader),
                lastName = lastName ?: throw Util.missingProperty(
                    "lastName", "last_name", reader),
                phoneNumber = phoneNumber,
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                zip = zip,
                countryCode = countryCode,
                legalDocument = legalDocument,
                dateOfBirth = dateOfBirth,
                sex = sex,
                email = email,
            )
        }
        // Some optional properties are absent: the synthetic constructor applies their defaults
        val localConstructor = constructorRef ?: POCustomer::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The default-arguments constructor reads each set bit of mask as "use the default for
        // this parameter", and the trailing null fills its marker parameter. Required values are
        // checked while the arguments are built, so a missing id fails before any instance is
        // created.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            phoneNumber,
            address1,
            address2,
            city,
            state,
            zip,
            countryCode,
            legalDocument,
            dateOfBirth,
            sex,
            email,
            mask,
            null
        )
    }

    /**
     * Null optional values are handed to the writer as JSON null. Whether those names appear
     * depends on the writer's serializeNulls setting. If they are dropped, reading the output back
     * leaves their mask bits set, so those properties get their defaults instead of null.
     */
    override fun toJson(writer: JsonWriter, value: POCustomer?) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // must wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value.address2)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("legal_document")
        nullableStringAdapter.toJson(writer, value.legalDocument)
        writer.name("date_of_birth")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value.sex)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
