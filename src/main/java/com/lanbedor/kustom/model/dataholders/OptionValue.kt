/*
 * Holds one selectable value: a required tag plus an optional label and asset URL, parcelled as
 * three strings in that order. createFromParcel reads them back in the same order. Only tag is
 * forced with !!, so a null tag throws while a null label or asset URL comes back as null.
 */
package com.lanbedor.kustom.model.dataholders

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class OptionValue(val tag: String,
                                val label: String?,
                                val assetUrl: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(label)
        dest.writeString(assetUrl)
    }

    companion object CREATOR : Parcelable.Creator<OptionValue> {
        override fun createFromParcel(parcel: Parcel) = OptionValue(parcel.readString()!!,
                                                                    parcel.readString(),
                                                                    parcel.readString())
        override fun newArray(size: Int): Array<OptionValue?> = arrayOfNulls(size)
    }
}
