/*
 * Presents a saved card, held as a ShortenedCard, as a payment method: its masked number is the
 * name and a fixed white card drawable is the icon. pay goes to PaymentHandler.payWithOneClick,
 * and the card travels through a Parcel as one nested Parcelable.
 */
package com.valnoro.polabox.payment.payment.methods

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.apis.lanbedor.reqs.PKCardOneClick
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.payment.ShortenedCard
import com.valnoro.polabox.payment.payment.PaymentHandler
import com.valnoro.polabox.payment.recap.RecapFragment
import com.valnoro.polabox.shared.Price

internal class OneClickPaymentMethod(
    private val shortenedCard: ShortenedCard
): PaymentMethod {
    override val name: String
        get() = shortenedCard.maskedNumber

    override val iconResId: Int
        get() = R.drawable.icon_credit_card_white

    override fun buttonLabel(context: Context, price: Price?): String {
        return context.resources.getString(R.string.payment_confirm_payment_with_cb, price?.toString())
    }

    override suspend fun pay(paymentHandler: PaymentHandler, fragment: RecapFragment) {
        // With no context, as from a detached fragment, pay returns without calling the handler.
        val context = fragment.context ?: return
        paymentHandler.payWithOneClick(context, PKCardOneClick())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This must stay the only value written, since the Parcel constructor reads exactly one
        // ShortenedCard back and rejects null.
        dest.writeParcelable(shortenedCard, 0)
    }

    private constructor(parcel: Parcel): this(
        requireNotNull(parcel.readParcelable<ShortenedCard>(ShortenedCard::class.java.classLoader)) {
            "The field `shortenedCard` must not be null"
        }
    )

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<OneClickPaymentMethod> {
            override fun createFromParcel(source: Parcel) = OneClickPaymentMethod(source)
            override fun newArray(size: Int) = arrayOfNulls<OneClickPaymentMethod?>(size)
        }
    }
}
