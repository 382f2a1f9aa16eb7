/*
 * Holds a category label's text and color and carries them across Android Parcels. writeToParcel
 * writes text and then color, and the Parcel constructor reads them back in that same order, so
 * both sides must change together.
 */
package com.valnoro.polabox.home.catalog.categories

import android.os.Parcel
import android.os.Parcelable

/**
 * Label of a category
 *
 * @property text label text
 * @property color label color as a [String]
 */
data class CategoryLabel(
        val text: String?,
        val color: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryLabel> = object : Parcelable.Creator<CategoryLabel> {
            override fun createFromParcel(parcel: Parcel): CategoryLabel {
                return CategoryLabel(parcel)
            }

            override fun newArray(size: Int): Array<CategoryLabel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color)
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }
}
