/*
 * Models the label shown for a product page entry as a sealed hierarchy with three cases: a plain
 * title, a title with a price, and a title whose price is formatted through the
 * product_page_price_unit string resource. Each case supplies displayText and resId for
 * PriceEntry. The base writeToParcel writes the title first, and the priced cases append price and
 * strikedPrice after calling it, so their Parcel constructors read fields in that same order.
 * Because the cases share one base type, a holder must write them with writeParcelable so that the
 * stored class name selects the right CREATOR when reading.
 */
package com.valnoro.polabox.home.catalog.product_page.pack

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.R
import com.valnoro.polabox.home.catalog.product_page.model.PriceEntry
import com.valnoro.polabox.shared.Price
import helpers.common.resources.android.StringResources

sealed class ProductPageEntryPrice(protected open val title: String) : Parcelable, PriceEntry {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    /**
     * Shows the title alone. It inherits the base writeToParcel, so its parcel holds only the
     * title string.
     */
    class Default(override val title: String) : ProductPageEntryPrice(title) {

        constructor(source: Parcel) : this(
            requireNotNull(source.readString())
        )

        override val displayText: String
            get() = title

        override val resId: Int get() = unsetResId

        /**
         * Equality and hashing depend on title alone, and the type check keeps a Default from ever
         * equalling another case that has the same title.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Default) return false

            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "Default(title=$title)"
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Default> {
                override fun createFromParcel(source: Parcel): Default {
                    return Default(source)
                }

                override fun newArray(size: Int): Array<Default?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class TitleWithPrice(
        override val title: String,
        private val price: Price,
        private val strikedPrice: Price?
    ) : ProductPageEntryPrice(title) {

        constructor(source: Parcel) : this(
            requireNotNull(source.readString()),
            requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)),
            source.readParcelable(Price::class.java.classLoader)
        )

        /**
         * Appends the price's toString in parentheses, so a price rendering as P yields "title
         * (P)". strikedPrice plays no part in the text.
         */
        override val displayText: String
            get() = "$title ($price)"

        override val resId: Int get() = unsetResId

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The super call must come first because the constructor reads the title before the
            // two prices. A null strikedPrice is still written, so readParcelable returns null for
            // it.
            super.writeToParcel(dest, flags)
            dest.writeParcelable(price, 0)
            dest.writeParcelable(strikedPrice, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleWithPrice) return false

            if (title != other.title) return false
            if (price != other.price) return false
            if (strikedPrice != other.strikedPrice) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the three fields with the usual multiplier of 31, with a null strikedPrice
            // counting as 0, so it stays consistent with equals.
            var result = title.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + (strikedPrice?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TitleWithPrice(title=$title, price=$price, strikedPrice=$strikedPrice)"
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<TitleWithPrice> {
                override fun createFromParcel(source: Parcel): TitleWithPrice {
                    return TitleWithPrice(source)
                }

                override fun newArray(size: Int): Array<TitleWithPrice?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class PrintPack(
        override val title: String,
        private val price: Price,
        private val strikedPrice: Price?
    ) : ProductPageEntryPrice(title) {

        constructor(source: Parcel) : this(
            requireNotNull(source.readString()),
            requireNotNull(source.readParcelable<Price>(Price::class.java.classLoader)),
            source.readParcelable(Price::class.java.classLoader)
        )

        /**
         * The price string fills the product_page_price_unit resource, and the formatted result is
         * wrapped in parentheses after the title.
         */
        override val displayText: String
            get() = "$title (${StringResources.getString(R.string.product_page_price_unit, price.toString())})"

        /**
         * Unlike the other two cases, this one reports a real string resource, the same one used
         * to build displayText.
         */
        override val resId: Int get() = R.string.product_page_price_unit

        /**
         * Uses the same layout as TitleWithPrice: title, then price, then strikedPrice.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(price, 0)
            dest.writeParcelable(strikedPrice, 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrintPack) return false

            if (title != other.title) return false
            if (price != other.price) return false
            if (strikedPrice != other.strikedPrice) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + (strikedPrice?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PrintPack(title=$title, price=$price, strikedPrice=$strikedPrice)"
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<PrintPack> {
                override fun createFromParcel(source: Parcel): PrintPack {
                    return PrintPack(source)
                }

                override fun newArray(size: Int): Array<PrintPack?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /** Resource id used when an entry has no string resource of its own. */
    val unsetResId: Int = -1
}
