/*
 * Converts the Invoice response model to and from a two-key form with keys amount and
 * currency_code. fromJson gathers both strings in a loop and builds the Invoice only after both
 * were seen. toJson writes them back in a fixed order.
 */
package com.processout.sdk.api.model.response

import app.ui.lambdas.StringUtils
import ag.f_2
import Xg.y_2
import Yf.E_2
import Yf.l_2
import Yf.o_2
import Yf.q_2
import Yf.w_2

public class PONativeAlternativePaymentMethodTransactionDetails_InvoiceJsonAdapter(moshi: E_2) :
    l_2<PONativeAlternativePaymentMethodTransactionDetails.Invoice>() {
    private val options: o_2 = o_2.a("amount", "currency_code")

    /**
     * This one String adapter serves both keys, so the "amount" argument given to moshi.b does not
     * limit it to the amount field.
     */
    private val stringAdapter: l_2<String> = moshi.b(String::class.java, y_2.a, "amount")

    /**
     * 80 is exactly the character count of the label string passed with it.
     */
    override fun toString(): String = StringUtils.i(
        80,
        "GeneratedJsonAdapter(PONativeAlternativePaymentMethodTransactionDetails.Invoice)",
        "StringBuilder(capacity).\u2026builderAction).toString()"
    )

    override fun fromJson(reader: q_2): PONativeAlternativePaymentMethodTransactionDetails.Invoice {
        var amount: String? = null
        var currencyCode: String? = null
        reader.b()
        while (reader.g()) {
            // Branch numbers follow the order of keys given to options, and -1 covers any other
            // key; the -1 branch calls w and x and stores nothing.
            when (reader.u(options)) {
                -1 -> {
                    reader.w()
                    reader.x()
                }
                0 -> {
                    // A present key whose value decodes to null throws via f_2.j, and a repeated
                    // key overwrites the earlier value.
                    amount = stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "amount", "amount", reader
                    )
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw f_2.j(
                        "currencyCode", "currency_code", reader
                    )
                }
            }
        }
        reader.e()
        // A key that never appeared is still null here and throws via f_2.e, so both keys are
        // required.
        return PONativeAlternativePaymentMethodTransactionDetails.Invoice(
            amount = amount ?: throw f_2.e(
                "amount", "amount", reader
            ),
            currencyCode = currencyCode ?: throw f_2.e(
                "currencyCode", "currency_code", reader
            )
        )
    }

    override fun toJson(writer: w_2, value_: PONativeAlternativePaymentMethodTransactionDetails.Invoice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        // Both keys are written every time, always in this order.
        writer.i("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.i("currency_code")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.f()
    }
}
