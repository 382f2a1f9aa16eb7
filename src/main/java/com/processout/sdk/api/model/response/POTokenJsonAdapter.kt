/*
 * Converts POToken to and from a nine-key form. fromJson collects each key into a local variable,
 * requires id, type and is_chargeable, and tracks in mask0 whether metadata appeared. When
 * metadata appeared, the normal constructor gets every value. Otherwise a reflected constructor
 * receives mask0 so POToken supplies its own metadata value. toJson writes all nine keys in a
 * fixed order.
 */
package com.processout.sdk.api.model.response

import app.ui.lambdas.StringUtils
import ag.f_2
import Xg.y_2
import Yf.E_2
import Yf.J_2
import Yf.l_2
import Yf.o_2
import Yf.q_2
import Yf.w_2
import java.lang.reflect.Constructor

public class POTokenJsonAdapter(moshi: E_2) : l_2<POToken>() {
    @Volatile
    private var constructorRef: Constructor<POToken>? = null

    private val options: o_2 = o_2.a(
        "id",
        "type",
        "description",
        "summary",
        "verification_status",
        "is_chargeable",
        "manual_invoice_cancellation",
        "can_get_balance",
        "metadata"
    )

    /**
     * Reused for both required string keys, id and type.
     */
    private val stringAdapter: l_2<String> = moshi.b(String::class.java, y_2.a, "id")

    /**
     * Shared by description, summary, verification_status and manual_invoice_cancellation, whose
     * values may be null.
     */
    private val nullableStringAdapter: l_2<String?> = moshi.b(String::class.java, y_2.a, "description")

    /**
     * Boolean::class.java is the primitive boolean class, which fits the required is_chargeable;
     * the nullable can_get_balance uses the boxed class instead.
     */
    private val booleanAdapter: l_2<Boolean> = moshi.b(
        Boolean::class.java, y_2.a, "isChargeable"
    )

    private val nullableBooleanAdapter: l_2<Boolean?> = moshi.b(
        Boolean::class.javaObjectType, y_2.a, "canGetBalance"
    )

    private val nullableMapOfStringStringAdapter: l_2<Map<String, String>?> = moshi.b(
        J_2.f(MutableMap::class.java, String::class.java, String::class.java),
        y_2.a,
        "metadata"
    )

    override fun toString(): String = StringUtils.i(
        29,
        "GeneratedJsonAdapter(POToken)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )

    override fun fromJson(reader: q_2): POToken {
        // mask0 starts as -1, with every bit set; bit 8 belongs to metadata, the ninth parameter,
        // and stays set until the metadata key is read.
        var mask0 = -1
        var id: String? = null
        var type: String? = null
        var description: String? = null
        var summary: String? = null
        var verificationStatus: String? = null
        var isChargeable: Boolean? = null
        var manualInvoiceCancellation: String? = null
        var canGetBalance: Boolean? = null
        var metadata: Map<String, String>? = null
        reader.b()
        while (reader.g()) {
            when (reader.u(options)) {
                -1 -> {
                    reader.w()
                    reader.x()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "id", "id", reader
                    )
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "type", "type", reader
                    )
                }
                2 -> {
                    // Optional strings stay null both when the key is missing and when its value
                    // is null.
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    verificationStatus = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    isChargeable = booleanAdapter.fromJson(reader) ?: throw f_2.j(
                        "isChargeable", "is_chargeable", reader
                    )
                }
                6 -> {
                    manualInvoiceCancellation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    canGetBalance = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    // An explicit null still clears the bit, so metadata becomes null rather than
                    // POToken's default. Example: -1 and 0xfffffeff gives 0xfffffeff, and a
                    // repeated key leaves it unchanged.
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clear the default bit for metadata once it was read
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.e()
        // No other branch changes mask0, so equality holds exactly when metadata was read. A
        // missing id, type or is_chargeable throws via f_2.e on either path.
        if (mask0 == 0xfffffeff.toInt()) {
            return POToken(
                id = id ?: throw f_2.e("id", "id", reader),
                type = type ?: throw f_2.e("type", "type", reader),
                description = description,
                summary = summary,
                verificationStatus = verificationStatus,
                isChargeable = isChargeable ?: throw f_2.e(
                    "isChargeable", "is_chargeable", reader
                ),
                manualInvoiceCancellation = manualInvoiceCancellation,
                canGetBalance = canGetBalance,
                metadata = metadata
            )
        } else {
            // Metadata missing: use the synthetic constructor so its default value applies
            val localConstructor: Constructor<POToken> = this.constructorRef
                ?: POToken::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    MutableMap::class.java,
                    Int::class.java,
                    f_2.c
                ).also { this.constructorRef = it }
            // The looked-up parameter list is the nine field types plus Int and f_2.c. With bit 8
            // of mask0 still set, metadata takes POToken's default value. The trailing null fills
            // the f_2.c parameter.
            return localConstructor.newInstance(
                id ?: throw f_2.e("id", "id", reader),
                type ?: throw f_2.e("type", "type", reader),
                description,
                summary,
                verificationStatus,
                isChargeable ?: throw f_2.e(
                    "isChargeable", "is_chargeable", reader
                ),
                manualInvoiceCancellation,
                canGetBalance,
                metadata,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: w_2, value_: POToken?) {
        // Null is refused rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.i("id")
        stringAdapter.toJson(writer, value_.id)
        writer.i("type")
        stringAdapter.toJson(writer, value_.type)
        // writer.i runs for every key whatever its value, so the output never drops a key.
        writer.i("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.i("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.i("verification_status")
        nullableStringAdapter.toJson(writer, value_.verificationStatus)
        writer.i("is_chargeable")
        booleanAdapter.toJson(writer, value_.isChargeable)
        writer.i("manual_invoice_cancellation")
        nullableStringAdapter.toJson(writer, value_.manualInvoiceCancellation)
        writer.i("can_get_balance")
        nullableBooleanAdapter.toJson(writer, value_.canGetBalance)
        // metadata is written last, including when its value is null.
        writer.i("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.f()
    }
}
