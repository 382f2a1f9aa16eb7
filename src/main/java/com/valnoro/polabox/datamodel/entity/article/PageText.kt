/*
 * Holds a page's caption text, font and font colour, defaulting to an empty string, HANDLEE and
 * the white background's font colour, and round-trips through a Parcel.
 */
package com.valnoro.polabox.datamodel.entity.article

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import shared.common.extensions.parcel.writeEnum
import shared.common.fonts.model.AlbumFont

class PageText(var text: String = "", var typeface: AlbumFont = AlbumFont.HANDLEE, var colorText: String = CustoBackground.Color.WHITE.fontColor) : Parcelable {

    private constructor(parcel: Parcel) : this(
        text = parcel.readString() ?: throw IllegalArgumentException("The field `text` must not be null"),
        typeface = parcel.readInt().let { if (it > -1) AlbumFont.values()[it] else AlbumFont.HANDLEE },
        colorText = parcel.readString() ?: throw IllegalArgumentException("The field `colorText` must not be null")
    )

    /**
     * Order must match the Parcel constructor: text, font, colour.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(text)
        writeEnum(typeface)
        writeString(colorText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageText> = object : Parcelable.Creator<PageText> {
            override fun createFromParcel(source: Parcel): PageText = PageText(source)

            override fun newArray(size: Int): Array<PageText?> = arrayOfNulls(size)
        }
    }
}
