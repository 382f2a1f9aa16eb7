/*
 * Holds a free-shipping money amount as float cents, a currency and display text, and writes them
 * to a Parcel in that order. CREATOR reads them back in the same order, so the two sides must
 * change together.
 */
package com.valnoro.polabox.datamodel.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class FreeShippingAmount(
    val cents: Float,
    private val currency: String,
    val formattedAmount: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeFloat(cents)
            writeString(currency)
            writeString(formattedAmount)
        }
    }

    companion object CREATOR: Parcelable.Creator<FreeShippingAmount> {
        /**
         * A null parcel is rejected with NullPointerException. Both strings must be present, or
         * the !! reads fail.
         */
        override fun createFromParcel(parcel: Parcel?): FreeShippingAmount {
            return if (parcel == null) {
                throw NullPointerException()
            } else {
                val cents = parcel.readFloat()
                val currency = parcel.readString()!!
                val formattedAmount = parcel.readString()!!
                FreeShippingAmount(cents, currency, formattedAmount)
            }
        }

        override fun newArray(size: Int): Array<FreeShippingAmount?> {
            return arrayOfNulls(size)
        }

    }
}
