/*
 * Carries the launch parameters for the text editor, written to and read from a Parcel by hand.
 * Every field is written in declaration order and read back in that same order by CREATOR, so
 * adding or reordering a field means changing both methods together.
 */
package com.valnoro.polabox.customization.textedition

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

class TextEditionConfig(
    val text: String,
    val pageId: Int,
    val textAreaId: String,
    val fontSize: Int,
    @ColorInt val textColor: Int,
    val fontId: Int,
    @StringRes val hintResId: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            writeInt(pageId)
            writeString(textAreaId)
            writeInt(fontSize)
            writeInt(textColor)
            writeInt(fontId)
            writeInt(hintResId)
        }
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; the two strings are asserted
     * non-null, so a null text or textAreaId in the parcel throws here.
     */
    companion object CREATOR : Parcelable.Creator<TextEditionConfig> {
        override fun createFromParcel(parcel: Parcel): TextEditionConfig {
            return TextEditionConfig(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextEditionConfig?> = arrayOfNulls(size)
    }
}
