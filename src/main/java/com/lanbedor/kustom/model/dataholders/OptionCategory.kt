/*
 * Holds one option category: a key, tag and type, an optional title and asset URL, and its list of
 * possible values. It parcels the five strings first, then the value count, then each OptionValue
 * through that class's own writer. The CREATOR reads everything back in the same order.
 */
package com.lanbedor.kustom.model.dataholders

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class OptionCategory(val key: String,
                                   val tag: String,
                                   val type: String,
                                   val title: String?,
                                   val assetUrl: String?,
                                   val possibleValues: List<OptionValue>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(tag)
        dest.writeString(type)
        // title and assetUrl may be null. writeString records the null and readString returns it
        // as null, unlike key, tag and type, which the reader forces with !!.
        dest.writeString(title)
        dest.writeString(assetUrl)

        dest.writeInt(possibleValues.size)
        // The index is ignored. Each value writes its own three strings, and the count written
        // just above tells createFromParcel how many OptionValue reads to make. A count of 0 gives
        // back an empty list.
        possibleValues.forEachIndexed { _, value -> value.writeToParcel(dest, 0) }
    }

    companion object CREATOR : Parcelable.Creator<OptionCategory> {
        override fun createFromParcel(parcel: Parcel): OptionCategory {
            val key = parcel.readString()!!
            val tag = parcel.readString()!!
            val type = parcel.readString()!!
            val title = parcel.readString()
            val assetUrl = parcel.readString()

            val count = parcel.readInt()
            val possibleValues = mutableListOf<OptionValue>()
            repeat(count, { possibleValues.add(OptionValue.createFromParcel(parcel)) })

            return OptionCategory(key, tag, type, title, assetUrl, possibleValues)
        }

        override fun newArray(size: Int): Array<OptionCategory?> = arrayOfNulls(size)
    }
}
