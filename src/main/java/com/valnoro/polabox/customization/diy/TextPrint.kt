/*
 * Wraps one text string so it can travel in a Parcel; the string is the only field written and
 * read.
 */
package com.valnoro.polabox.customization.diy

import android.os.Parcel
import android.os.Parcelable

data class TextPrint(
    var text: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = TextPrintCreator()
    }


    class TextPrintCreator : Parcelable.Creator<TextPrint> {

        override fun createFromParcel(parcel: Parcel): TextPrint {
            // A null string in the parcel makes the !! throw NullPointerException.
            return TextPrint(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TextPrint?> {
            return arrayOfNulls(size)
        }

    }
}
