/*
 * Parcelable carrier for the title editor's input: a title plus three flags saying where that
 * title is placed.
 */
package com.lanbedor.kustom.view.titleEdition

import android.os.Parcel
import android.os.Parcelable

internal data class TitleEditionProperties(val title: String, val locatedOnCover: Boolean, val locatedOnSpine: Boolean, val locatedOnFrontMatter: Boolean) : Parcelable {
    /**
     * Booleans are written as ints 1 or 0 and must be read back in exactly this order in
     * createFromParcel: title, cover, spine, front matter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeInt(if (locatedOnCover) 1 else 0)
            writeInt(if (locatedOnSpine) 1 else 0)
            writeInt(if (locatedOnFrontMatter) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TitleEditionProperties> {
        /**
         * readString is forced non-null, so a parcel holding a null title fails here.
         */
        override fun createFromParcel(parcel: Parcel): TitleEditionProperties = TitleEditionProperties(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<TitleEditionProperties?> = arrayOfNulls(size)
    }
}
