/*
 * Models a product's entry price as one of two kinds, Global or Each, each pairing the Price with
 * its own string resource for PriceEntry's label and labelRes. Both inherit one writeToParcel from
 * the sealed parent, and each declares its own CREATOR that rebuilds the object from a single
 * Price.
 */
package com.valnoro.polabox.home.catalog.products

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.R
import com.valnoro.polabox.home.catalog.product_page.price.PriceEntry
import com.valnoro.polabox.shared.Price
import lib.core.price.format.PriceFormatter

sealed class ProductPageEntryPrice(open val price: Price) : PriceEntry, Parcelable {

    data class Global(override val price: Price) : ProductPageEntryPrice(price) {

        /**
         * Recomputed on each read from the current price, using the same resource that labelRes
         * returns.
         */
        override val label: String
            get() = PriceFormatter.format(R.string.global_from, price)

        override val labelRes: Int
            get() = R.string.global_from

        override fun toString(): String = "Global(price=$price)"

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Global> {
                override fun createFromParcel(source: Parcel): Global {
                    // requireNotNull turns a null price into an IllegalArgumentException instead
                    // of building a Global with no price.
                    return Global(requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)))
                }

                override fun newArray(size: Int): Array<Global?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    data class Each(override val price: Price) : ProductPageEntryPrice(price) {
        override val label: String
            get() = PriceFormatter.format(R.string.product_page_price_with_pack, price)

        override val labelRes: Int
            get() = R.string.product_page_price_with_pack

        override fun toString(): String = "Each(price=$price)"

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Each> {
                override fun createFromParcel(source: Parcel): Each {
                    return Each(requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)))
                }

                override fun newArray(size: Int): Array<Each?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Writes only the price, so both subclasses produce the same payload. writeParcelable on the
     * enclosing object records the concrete class name, and that name alone decides which CREATOR
     * readParcelable calls.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(price, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
