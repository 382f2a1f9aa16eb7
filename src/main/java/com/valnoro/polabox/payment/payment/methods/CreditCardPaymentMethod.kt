/*
 * Presents a typed-in LanbedorCreditCard as a payment method: its display text is the name, its
 * number picks the card icon, and pay hands it to PaymentHandler.payWithCard. The card is
 * parcelled as one nested Parcelable, written by writeToParcel and read back by the private Parcel
 * constructor that CREATOR calls.
 */
package com.valnoro.polabox.payment.payment.methods

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.R
import com.valnoro.polabox.datamodel.entity.payment.ShortenedCard
import com.valnoro.polabox.payment.payment.LanbedorCreditCard
import com.valnoro.polabox.payment.payment.PaymentHandler
import com.valnoro.polabox.payment.payment.cards.CardUtils
import com.valnoro.polabox.payment.recap.RecapFragment
import com.valnoro.polabox.shared.Price

internal class CreditCardPaymentMethod(
    private val card: LanbedorCreditCard
): PaymentMethod {

    override val name: String
        get() = card.displayText

    override val iconResId: Int
        get() = CardUtils.getCardIconResource(card.number)

    override fun buttonLabel(context: Context, price: Price?): String {
        return context.resources.getString(R.string.payment_confirm_payment_with_cb, price?.toString())
    }

    override suspend fun pay(paymentHandler: PaymentHandler, fragment: RecapFragment) {
        // A fragment that is no longer attached has a null context, and pay then returns without
        // charging anything.
        val context = fragment.context ?: return
        paymentHandler.payWithCard(context, card)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This runs the card's own writeToParcel, and the constructor below must read it back as
        // the first and only value.
        dest.writeParcelable(card, 0)
    }

    private constructor(parcel: Parcel): this(
        requireNotNull(parcel.readParcelable<LanbedorCreditCard>(ShortenedCard::class.java.classLoader)) {
            "The field `card` must not be null"
        }
    )

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardPaymentMethod> {
            override fun createFromParcel(source: Parcel) = CreditCardPaymentMethod(source)
            override fun newArray(size: Int) = arrayOfNulls<CreditCardPaymentMethod?>(size)
        }
    }
}
