/*
 * Immutable money amount in integer cents tagged with a currency, supporting arithmetic,
 * formatting, ordering and parceling. Arithmetic results always keep the left operand's currency,
 * and the other operand's currency is never checked. Parceling writes cents and then the currency
 * ordinal, and the parcel constructor reads them back in that order.
 */
package com.valnoro.polabox.shared

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.getSelectedCurrency
import app.ui.helpers.formatCurrency
import com.lanbedor.base.Currency

@Keep
data class Price(val cents: Int, private val currency: Currency) : Parcelable, Comparable<Price> {

    constructor(source: Parcel) : this(
        source.readInt(),
        Currency.values()[source.readInt()],
    )

    val currencyIso: String
        get() = currency.isoCode

    operator fun minus(price: Price?): Price {
        // A null operand subtracts nothing, so 500 minus null stays 500.
        return Price(cents - (price?.cents ?: 0), currency)
    }

    operator fun plus(price: Price): Price {
        return Price(cents + price.cents, currency)
    }

    operator fun div(quantity: Int): Price {
        // Integer division truncates, so 1000 cents divided by 3 gives 333, and a zero quantity
        // throws.
        return Price(cents / quantity, currency)
    }

    operator fun times(quantity: Int): Price {
        return Price(cents * quantity, currency)
    }

    override fun toString(): String {
        return formatCurrency(cents, currency.isoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cents)
        dest.writeInt(currency.ordinal)
    }

    /**
     * DISCOURAGED: can have different currency
     */
    override fun compareTo(other: Price): Int {
        return cents.compareTo(other.cents)
    }

    /** The amount in whole currency units, cents dropped: 5099 cents give 50. */
    fun toInt(): Int = cents / 100

    fun formatted(): String {
        return formatCurrency(cents, currency.isoCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel): Price = Price(source)

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
        /**
         * Evaluated once when the companion initializes, capturing the currency selected at that
         * moment.
         */
        val DEFAULT = Price(0, getSelectedCurrency())
    }
}
