/*
 * Holds a tag with an optional value and flattens both into an Android Parcel as two strings, tag
 * first.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

data class Upsell(val tag:String, val value:String?) : Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Upsell> = UpsellCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(value)
    }

    class UpsellCreator : Parcelable.Creator<Upsell> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; tag is asserted non-null,
         * value may stay null.
         */
        override fun createFromParcel(parcel: Parcel)= Upsell(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int)= arrayOfNulls<Upsell>(size)
    }
}
