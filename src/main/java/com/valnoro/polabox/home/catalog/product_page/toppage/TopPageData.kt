/*
 * Carries the tags, name, price, description and image list for a product page's top section
 * across Android parcels. writeToParcel and CREATOR must keep the same field order, because a
 * parcel stores values in sequence and holds no field names.
 */
package com.valnoro.polabox.home.catalog.product_page.toppage

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price

data class TopPageData(
    val tags: List<String>,
    val name: String,
    val price: Price,
    val description: String,
    val imgs: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(tags)
        parcel.writeString(name)
        parcel.writeParcelable(price, flags)
        parcel.writeString(description)
        parcel.writeStringList(imgs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopPageData> {
            // Reads the fields back in the order they were written. Each !! throws if a field
            // comes back null, so a parcel missing any field fails here instead of producing a
            // partial object.
            override fun createFromParcel(parcel: Parcel): TopPageData {
                return TopPageData(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Price>(TopPageData::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<TopPageData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
