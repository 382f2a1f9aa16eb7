/*
 * Describes one calendar month: its month and year, an optional color and template, and the photos
 * placed on it. The secondary constructor reads the fields in exactly the order writeToParcel
 * writes them, with photos as a typed list of CalendarPhoto, and the CREATOR delegates to it.
 */
package com.valnoro.polabox.customization.calendar

import android.os.Parcel
import android.os.Parcelable

data class CalendarMonth(
        val month: Int,
        val year: Int,
        var color: String?,
        val photos: MutableList<CalendarPhoto>,
        var template: String?
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            requireNotNull(source.createTypedArrayList(CalendarPhoto.CREATOR)) { "The field `photos` is required as non null" },
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(month)
        writeInt(year)
        writeString(color)
        writeTypedList(photos)
        writeString(template)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarMonth> = object : Parcelable.Creator<CalendarMonth> {
            override fun createFromParcel(source: Parcel): CalendarMonth = CalendarMonth(source)
            override fun newArray(size: Int): Array<CalendarMonth?> = arrayOfNulls(size)
        }
    }
}
