/*
 * Holds an upsell option with image, title and description resource ids, and writes it to and
 * reads it from an Android Parcel. The read order in CREATOR must match the write order in
 * writeToParcel.
 */
package com.valnoro.polabox.upsell.model

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price

data class LegacyUiUpsell(
        override val id: String,
        val imageRes: Int,
        override var isSelected: Boolean,
        val titleRes: Int,
        val descRes: Int,
        override val price: Price
) : BaseUpsell(id, isSelected, price), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(imageRes)
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(titleRes)
        out.writeInt(descRes)
        // Price writes its own fields last, so CREATOR reads them last through Price.CREATOR.
        price.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyUiUpsell> = object : Parcelable.Creator<LegacyUiUpsell> {
            // Reads the fields in the same order they were written. The !! on the id throws if the
            // parcel holds a null string there.
            override fun createFromParcel(input: Parcel) = LegacyUiUpsell(
                    input.readString()!!,
                    input.readInt(),
                    input.readInt() != 0,
                    input.readInt(),
                    input.readInt(),
                    Price.CREATOR.createFromParcel(input)
            )

            override fun newArray(size: Int) = arrayOfNulls<LegacyUiUpsell>(size)
        }
    }
}
