/*
 * A Parcelable value that holds a remaining photo count and an expiry date string. writeToParcel
 * writes the count, then the date. The Parcel constructor, used by CREATOR, reads them back in
 * that same order.
 */
package com.valnoro.polabox.home.account.memory_box

import android.os.Parcel
import android.os.Parcelable

data class TorraVelSubscription(val remainingPhotosCount: Int, val expiryDate: String) : Parcelable {
    /**
     * The field order must match writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        requireNotNull(source.readString()) { "The field `expiryDate` must not be null" }
    )

    override fun describeContents() = 0
    /**
     * run makes the Parcel the receiver, so the writes inside go to dest.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(remainingPhotosCount)
        writeString(expiryDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorraVelSubscription> =
            object : Parcelable.Creator<TorraVelSubscription> {
                override fun createFromParcel(source: Parcel): TorraVelSubscription =
                    TorraVelSubscription(source)

                override fun newArray(size: Int): Array<TorraVelSubscription?> =
                    arrayOfNulls(size)
            }
    }
}
