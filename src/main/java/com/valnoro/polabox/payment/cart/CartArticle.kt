/*
 * Parcelable model of one cart line item, holding identity, quantity, price, options and flags.
 * writeToParcel and CartArticleCreator must list the fields in the same order and encoding,
 * because a Parcel is read by position, so adding a field means changing both. Only quantity and
 * gift are var and can change on an existing instance.
 */
package com.valnoro.polabox.payment.cart

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.apis.lanbedor.resps.PKResArticle
import com.valnoro.polabox.shared.Price

data class CartArticle(
    val id: Long,
    var quantity: Int,
    val photoNbr: Int,
    val price: Price,
    val productTag: String,
    val productGroupTag: String?,
    val productName: String,
    val options: List<CartArticleOption>,
    val recovered: Boolean,
    val contentDeviceTag: PKResArticle.CZContentDeviceTag,
    var gift: Boolean,
    val imgUrl: String?,
    val isOutOfStock: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartArticle> = CartArticleCreator()
    }

    class CartArticleCreator : Parcelable.Creator<CartArticle> {
        override fun createFromParcel(parcel: Parcel) =
            CartArticle(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(CartArticle::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                mutableListOf<CartArticleOption>().apply {
                    // Options are written as a count followed by each option's fields, so the
                    // count is read first and then that many options are decoded from the same
                    // parcel; a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(CartArticleOption.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                PKResArticle.CZContentDeviceTag.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<CartArticle?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(quantity)
        parcel.writeInt(photoNbr)
        parcel.writeParcelable(price, flags)
        parcel.writeString(productTag)
        parcel.writeString(productGroupTag)
        parcel.writeString(productName)
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (recovered) 1 else 0)
        parcel.writeString(contentDeviceTag.name)
        parcel.writeInt(if (gift) 1 else 0)
        parcel.writeString(imgUrl)
        parcel.writeInt(if (isOutOfStock) 1 else 0)
    }

    override fun describeContents() = 0
}
