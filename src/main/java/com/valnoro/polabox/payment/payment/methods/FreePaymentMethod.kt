/*
 * Payment method for orders that cost nothing: it has no name, its confirm label ignores the
 * price, and pay calls PaymentHandler.payForFree. It holds no state, so it writes nothing to the
 * Parcel and its Parcel constructor reads nothing.
 */
package com.valnoro.polabox.payment.payment.methods

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.R
import com.valnoro.polabox.payment.payment.PaymentHandler
import com.valnoro.polabox.payment.recap.RecapFragment
import com.valnoro.polabox.shared.Price

internal class FreePaymentMethod(): PaymentMethod {
    private constructor(@Suppress("UNUSED_PARAMETER") parcel: Parcel): this()

    override val name: String?
        get() = null

    override fun buttonLabel(context: Context, price: Price?): String {
        return context.resources.getString(R.string.payment_confirm_payment_free)
    }

    override suspend fun pay(paymentHandler: PaymentHandler, fragment: RecapFragment) {
        // A detached fragment has no context, and nothing is paid in that case.
        val context = fragment.context ?: return
        paymentHandler.payForFree(context)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreePaymentMethod> {
            override fun createFromParcel(source: Parcel) = FreePaymentMethod(source)
            override fun newArray(size: Int) = arrayOfNulls<FreePaymentMethod?>(size)
        }
    }
}
