/*
 * Parcelable month, day and optional text of one imported calendar event. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.valnoro.polabox.customization.calendar.remote

import android.os.Parcel
import android.os.Parcelable

data class ImportCalendarEvent(val month: Int, val day: Int, val text: String?) : Parcelable {

    constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel?, flags: Int): Unit = with(writeParcel) {
        // The signature allows a null parcel. In that case nothing is written and no error is
        // raised.
        if (this == null) return
        writeInt(month)
        writeInt(day)
        writeString(text)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImportCalendarEvent> = object : Parcelable.Creator<ImportCalendarEvent> {
            override fun createFromParcel(source: Parcel): ImportCalendarEvent = ImportCalendarEvent(source)
            override fun newArray(size: Int): Array<ImportCalendarEvent?> = arrayOfNulls(size)
        }
    }
}
