/*
 * Holds one editable text field of an album, identified by id, with its text and AlbumFont, and
 * carries it through a Parcel. Equality and hashCode both use all three fields. The parcel layout
 * is id, then value, then the font's ordinal, and createFromParcel reads them back in that same
 * order.
 */
package com.valnoro.polabox.customization.album.model

import android.os.Parcel
import android.os.Parcelable
import shared.common.fonts.model.AlbumFont

class TextArea(val id: String, var value: String, var font: AlbumFont) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is TextArea) return this.id == other.id &&
                this.value == other.value &&
                this.font == other.font


        return false
    }

    override fun hashCode(): Int {
        return (31 * id.hashCode() +
                value.hashCode()) * 31 +
                font.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(value)
        writeInt(font.ordinal)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextArea> {
            override fun createFromParcel(source: Parcel): TextArea {
                val id = source.readString() ?: throw IllegalArgumentException("The field `id` is needed as non null")
                val value = source.readString() ?: throw IllegalArgumentException("The field `value` is needed as non null")
                // The font is stored as its ordinal, so reordering AlbumFont's constants changes
                // which font an old parcel restores; a negative int becomes null and throws.
                val font = source.readInt().let { if (it > -1) AlbumFont.values()[it] else null } ?: throw
                    IllegalArgumentException("The field `font` is needed as non null")
                return TextArea(id, value, font)
            }

            override fun newArray(size: Int): Array<TextArea?> = arrayOfNulls(size)
        }

        /**
         * Builds a tag from an area number, e.g. 3 gives "area:3".
         */
        fun toAreaTag(value: Int) = "area:$value"
    }

    override fun toString(): String {
        return "TextArea(id=$id, value=$value, font=$font)"
    }
}
