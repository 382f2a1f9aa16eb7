/*
 * Parcelable option of a cart article, decoded by CartArticle's creator straight from the
 * article's parcel. Fields are written as tag, value, price and must be read back in that order.
 */
package com.valnoro.polabox.payment.cart

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price

/** Value immutable object that models a CartArticle option */
data class CartArticleOption(
    val tag: String,
    val value: String,
    val price: Price
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartArticleOption> = CartArticleOptionCreator()
    }


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(value)
        parcel.writeParcelable(price, flags)
    }

    class CartArticleOptionCreator : Parcelable.Creator<CartArticleOption> {
        override fun createFromParcel(parcel: Parcel) =
            CartArticleOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(CartArticleOption::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<CartArticleOption?> {
            return arrayOfNulls(size)
        }
    }
}
