/*
 * A parcelable pair of optional Price values, first and second, exposed through getters. Each
 * Price is written with writeParcelable, then read back in the same order using this class's class
 * loader.
 */
package com.lanbedor.model

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price

class PriceConfiguration(
        private val firstPrice: Price?,
        private val secondPrice: Price?)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(firstPrice, flags)
        parcel.writeParcelable(secondPrice, flags)
    }

    companion object CREATOR : Parcelable.Creator<PriceConfiguration> {
        /**
         * A price written as null is read back as null, so either slot may be empty.
         */
        override fun createFromParcel(parcel: Parcel): PriceConfiguration
                = PriceConfiguration(
                parcel.readParcelable(PriceConfiguration::class.java.classLoader),
                parcel.readParcelable(PriceConfiguration::class.java.classLoader))

        override fun newArray(size: Int): Array<PriceConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    fun getFirstPrice(): Price? {
        return firstPrice
    }
    fun getSecondPrice(): Price? {
        return secondPrice
    }
}
