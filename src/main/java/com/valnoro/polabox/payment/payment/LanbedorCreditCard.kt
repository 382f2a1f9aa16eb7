/*
 * Holds a credit card's entry data and carries it between Android components as a Parcelable. It
 * can be built from a Stripe Card or rebuilt from a Parcel, and writeToParcel writes its seven
 * fields in the same order the Parcel constructor reads them, so both must change together.
 */
package com.valnoro.polabox.payment.payment

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.Card
import shared.common.utils.extensions.readBool
import shared.common.utils.extensions.writeBool

data class LanbedorCreditCard(
    val number: String,
    val month: Int,
    val year: Int,
    val cvv: String,
    private val last4Digits: String,
    val storeCard: Boolean,
    val name: String
): Parcelable {

    /**
     * Only the last four digits show, and the non-breaking space keeps two groups together if the
     * text wraps.
     */
    private val maskedNumber: String = "•••• ••••\u00A0•••• $last4Digits"

    /**
     * The month is not zero-padded: month 3 shows as "3/" followed by the year, after three
     * spaces.
     */
    val displayText: String = "$maskedNumber   $month/$year"

    constructor(stripeCard: Card, storeCard: Boolean, name: String) : this(
        stripeCard.number,
        stripeCard.expMonth ?: -1,
        stripeCard.expYear ?: -1,
        stripeCard.cvc ?: "",
        stripeCard.last4,
        storeCard,
        name
    )

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readBool(),
        requireNotNull(source.readString()) { "Field `name` must not be null" }
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(number)
        parcel?.writeInt(month)
        parcel?.writeInt(year)
        parcel?.writeString(cvv)
        parcel?.writeString(last4Digits)
        parcel?.writeBool(storeCard)
        parcel?.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanbedorCreditCard> {
            override fun createFromParcel(source: Parcel) = LanbedorCreditCard(source)
            override fun newArray(size: Int) = arrayOfNulls<LanbedorCreditCard?>(size)
        }
    }
}
