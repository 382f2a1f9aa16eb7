/*
 * Holds one promo entry (title, description, code) that is sent to CartPromoActivity as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order.
 */
package com.valnoro.polabox.payment.cart.promo

import android.os.Parcel
import android.os.Parcelable

data class CartPromo(val title: String, val description: String, val promoCode: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(promoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CartPromoCreator : Parcelable.Creator<CartPromo> {
        override fun createFromParcel(parcel: Parcel): CartPromo {
            // Fields are read back in the order they were written. A null string throws
            // NullPointerException through the !!.
            return CartPromo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CartPromo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CartPromoCreator()
    }
}
