/*
 * Carries an article id and a selected flag across Android parcels, writing them in one fixed
 * order that the nested Creator reads back in the same order to rebuild the state.
 */
package com.valnoro.polabox.views

import android.os.Parcel
import android.os.Parcelable

open class BasicArticleState(
    var articleId: Long,
    var selected: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(articleId)
        // Stored as an int of 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<BasicArticleState> {

        override fun createFromParcel(parcel: Parcel) = BasicArticleState(
            parcel.readLong(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<BasicArticleState>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BasicArticleState> = Creator()
    }
}
