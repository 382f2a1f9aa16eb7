/*
 * A numbered page that owns one ContentLayout template and parcels it inline. The identifier, then
 * the full layout, then the page number are written and read back in the same order.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

class ContentPage(

        val identifier : String,
        var template: ContentLayout,
        var pageNumber : Int = 1

) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        // The layout is written without a length or class header, so the reader must consume the
        // whole layout record before reading pageNumber.
        template.writeToParcel(parcel, 0)
        parcel.writeInt(pageNumber)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentPage> = object : Parcelable.Creator<ContentPage> {
            override fun createFromParcel(parcel: Parcel): ContentPage {
                val identifier = parcel.readString()!!
                // Reads exactly what ContentLayout.writeToParcel wrote, which leaves the parcel
                // positioned at pageNumber.
                val template = ContentLayout.CREATOR.createFromParcel(parcel)
                val pageNumber = parcel.readInt()
                return ContentPage(identifier, template, pageNumber)
            }

            override fun newArray(i: Int): Array<ContentPage?> {
                return arrayOfNulls(i)
            }
        }
    }
}
