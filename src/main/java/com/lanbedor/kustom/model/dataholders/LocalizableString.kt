/*
 * Holds five strings, en, fr, it, de and es, and parcels them in that fixed order.
 * createFromParcel reads them back in the same order and needs all five to be non-null, because
 * any null hits a !! and throws.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

data class LocalizableString(val en: String, val fr: String, val it: String, val de: String, val es: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(en)
        dest.writeString(fr)
        dest.writeString(it)
        dest.writeString(de)
        dest.writeString(es)
    }

    companion object CREATOR: Parcelable.Creator<LocalizableString> {
        override fun createFromParcel(parcel: Parcel) = LocalizableString(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<LocalizableString?> = arrayOfNulls(size)
    }
}
