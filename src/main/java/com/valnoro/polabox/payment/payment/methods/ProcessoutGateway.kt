/*
 * A gateway's name, display name, logo URL and tags, carried between Android components as a
 * Parcelable. writeToParcel writes the four fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.valnoro.polabox.payment.payment.methods

import android.os.Parcel
import android.os.Parcelable

data class ProcessoutGateway(
        val name: String,
        val displayName: String,
        val logoUrl: String,
        private var tags: List<String>) : Parcelable {

    /**
     * Throws IllegalArgumentException if any of the three strings reads back as null; the tags are
     * read into a new mutable list.
     */
    constructor(parcel: Parcel) : this(
            requireNotNull(parcel.readString()) { "Field `name` must not be null" },
            requireNotNull(parcel.readString()) { "Field `displayName` must not be null" },
            requireNotNull(parcel.readString()) { "Field `logoUrl` must not be null" },
            mutableListOf<String>().apply { parcel.readStringList(this) })

    /**
     * The write order must match the Parcel constructor exactly, or values land in the wrong
     * fields when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(logoUrl)
        parcel.writeStringList(tags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProcessoutGateway> {
        override fun createFromParcel(parcel: Parcel): ProcessoutGateway {
            return ProcessoutGateway(parcel)
        }

        override fun newArray(size: Int): Array<ProcessoutGateway?> {
            return arrayOfNulls(size)
        }
    }

}
