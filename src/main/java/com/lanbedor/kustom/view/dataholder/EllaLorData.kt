/*
 * Carries three string ids through an Android Parcel, writing them as custoId, pageId, slotId and
 * reading them back in that same order through CREATOR.
 */
package com.lanbedor.kustom.view.dataholder

import android.os.Parcel
import android.os.Parcelable

data class EllaLorData(
    val custoId: String,
    val pageId: String,
    val slotId: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(custoId)
        dest.writeString(pageId)
        dest.writeString(slotId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EllaLorData> {
        /**
         * Each !! throws if a slot reads back null, so the parcel must come from writeToParcel
         * above, which only writes non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): EllaLorData {
            return EllaLorData(
                custoId = parcel.readString()!!,
                pageId = parcel.readString()!!,
                slotId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EllaLorData?> {
            return arrayOfNulls(size)
        }
    }
}
