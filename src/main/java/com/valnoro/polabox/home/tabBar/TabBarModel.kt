/*
 * Holds the selected tab bar element and makes it Parcelable. Only the element's ordinal is
 * written, as a single int. The private constructor reads that int back as an index into
 * TabBarElement.values(), so the enum order must match between writing and reading.
 */
package com.valnoro.polabox.home.tabBar

import android.os.Parcel
import android.os.Parcelable

data class TabBarModel(override var currentItem: TabBarElement = TabBarElement.CATALOG)
    : TabBarStore, Parcelable
{
    private constructor(parcel: Parcel) : this(
        TabBarElement.values()[parcel.readInt()])
    {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int)
    {
        // A null parcel is skipped without writing anything.
        parcel?.writeInt(currentItem.ordinal)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    // The Parcelable framework looks up this CREATOR companion to rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<TabBarModel>
    {
        override fun createFromParcel(parcel: Parcel): TabBarModel
        {
            return TabBarModel(parcel)
        }

        override fun newArray(size: Int): Array<TabBarModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
