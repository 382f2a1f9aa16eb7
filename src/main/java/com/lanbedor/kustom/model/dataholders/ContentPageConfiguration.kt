/*
 * A small page setting holding an enabled flag, a list of layout names and an addNext string,
 * parcelled in that order. The flag is stored as an int, and the list uses Parcel's string list
 * helpers.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

class ContentPageConfiguration(
        private val enabled: Boolean,
        val forcedLayouts: List<String>,
        val addNext: String)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; the reader treats any nonzero value as enabled.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeStringList(forcedLayouts)
        parcel.writeString(addNext)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentPageConfiguration> = object : Parcelable.Creator<ContentPageConfiguration> {
            override fun createFromParcel(parcel: Parcel): ContentPageConfiguration {
                val enabled = parcel.readInt() != 0
                // createStringArrayList returns null if a null list was written; the !! turns that
                // case into a NullPointerException instead of a null field.
                val forcedLayouts = parcel.createStringArrayList()!!
                val addNext = parcel.readString()!!
                return ContentPageConfiguration(enabled, forcedLayouts, addNext)
            }

            override fun newArray(i: Int): Array<ContentPageConfiguration?> {
                return arrayOfNulls(i)
            }
        }
    }
}
