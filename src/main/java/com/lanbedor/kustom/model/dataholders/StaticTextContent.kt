/*
 * Pairs a font with a localizable text and parcels them inline, font first and then text, with no
 * class names or counts between them.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

data class StaticTextContent(
        val font: TextFont,
        val text: LocalizableString
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        font.writeToParcel(dest, 0)
        text.writeToParcel(dest, 0)
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<StaticTextContent> = object : Parcelable.Creator<StaticTextContent> {
            override fun createFromParcel(source: Parcel): StaticTextContent {
                // Kotlin evaluates these arguments in order, so the font's fields are consumed
                // from the parcel before the text's, matching writeToParcel.
                return StaticTextContent(
                        TextFont.CREATOR.createFromParcel(source),
                        LocalizableString.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<StaticTextContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
