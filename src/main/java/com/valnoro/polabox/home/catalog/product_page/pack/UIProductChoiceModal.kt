/*
 * Holds the title, optional description and entries of a product choice modal, and writes them to
 * a Parcel in that order. The entry list goes out as a count followed by each entry written
 * directly. The constructor's !! on the title throws if a null title is read.
 */
package com.valnoro.polabox.home.catalog.product_page.pack

import android.os.Parcel
import android.os.Parcelable

data class UIProductChoiceModal(
    val title: String,
    val description: String?,
    val entries: List<UIProductPageEntry>
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        mutableListOf<UIProductPageEntry>().apply {
            // Entries are written with no class header, so each one is rebuilt through
            // UIProductPageEntry.CREATOR, and an empty list is a single 0 count.
            val size = source.readInt()
            (0 until size).forEach { _ ->
                add(UIProductPageEntry.CREATOR.createFromParcel(source))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(entries.size)
        entries.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIProductChoiceModal> =
            object : Parcelable.Creator<UIProductChoiceModal> {
                override fun createFromParcel(source: Parcel): UIProductChoiceModal =
                    UIProductChoiceModal(source)

                override fun newArray(size: Int): Array<UIProductChoiceModal?> = arrayOfNulls(size)
            }
    }
}
