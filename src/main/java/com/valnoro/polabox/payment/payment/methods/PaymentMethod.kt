/*
 * Common contract for payment options: each supplies a name, a confirm-button label for a price
 * and a suspend pay step, and is Parcelable. Being sealed, it limits implementations to this
 * module and package.
 */
package com.valnoro.polabox.payment.payment.methods

import android.content.Context
import android.os.Parcelable
import com.valnoro.polabox.payment.payment.PaymentHandler
import com.valnoro.polabox.payment.recap.RecapFragment
import com.valnoro.polabox.shared.Price

internal sealed interface PaymentMethod: Parcelable {

    val name: String?

    val logoUrl: String
        get() = ""

    val iconResId: Int
        get() = 0


    fun buttonLabel(context: Context, price: Price?): String

    suspend fun pay(paymentHandler: PaymentHandler, fragment: RecapFragment)

    companion object
}
