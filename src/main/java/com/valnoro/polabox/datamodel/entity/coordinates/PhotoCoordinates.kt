/*
 * Locates a photo by page index and by its index on that page, parcels as those two ints in that
 * order, and exposes one shared comparator for sorting coordinates.
 */
package com.valnoro.polabox.datamodel.entity.coordinates

import android.os.Parcel
import android.os.Parcelable

data class PhotoCoordinates(val pageIndex: Int, val photoIndexOnPage: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.pageIndex)
        parcel.writeInt(this.photoIndexOnPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoCoordinates> {
            override fun createFromParcel(parcel: Parcel): PhotoCoordinates {
                return PhotoCoordinates(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PhotoCoordinates?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every access returns the same comparator instance.
         */
        val comparator: Comparator<PhotoCoordinates>
            get() = POSITION_COMPARATOR

        /**
         * Puts higher page indexes first, then lower photo indexes first within a page: (3,0)
         * before (1,5) because 1 < 3 returns -1, and (2,4) against (2,1) returns 4 - 1 = 3, so
         * (2,1) comes first.
         */
        private val POSITION_COMPARATOR = object : Comparator<PhotoCoordinates> {
            override fun compare(a: PhotoCoordinates, b: PhotoCoordinates): Int {
                val pageIndexA = a.pageIndex
                val pageIndexB = b.pageIndex
                return if (pageIndexB < pageIndexA) {
                    -1
                } else if (pageIndexB > pageIndexA) {
                    1
                } else a.photoIndexOnPage - b.photoIndexOnPage
            }
        }
    }
}
