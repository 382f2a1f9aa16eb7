/*
 * Holds a calendar event's description and its day, month and year, and flattens them into a
 * Parcel.
 */
package com.valnoro.polabox.customization.calendar

import android.os.Parcel
import android.os.Parcelable

data class CalendarEvent(val eventDesc: String, val day: Int, val month: Int, val year: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventDesc)
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarEvent> {
        /**
         * Reads the fields in the order writeToParcel wrote them; a null description throws here.
         */
        override fun createFromParcel(parcel: Parcel): CalendarEvent {
            return CalendarEvent(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<CalendarEvent?> {
            return arrayOfNulls(size)
        }
    }

}
