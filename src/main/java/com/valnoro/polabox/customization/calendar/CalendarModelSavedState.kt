/*
 * Captures a calendar's months and events so they can be stored in a Parcel. Each list is written
 * as its size followed by its items. createFromParcel reads the two sections back in that order
 * and uses each count as the new list's capacity.
 */
package com.valnoro.polabox.customization.calendar

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class CalendarModelSavedState(
        val months: List<CalendarMonth>,
        val events: List<CalendarEvent>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(months.size)
        months.forEach { dest.writeParcelable(it, flags) }

        dest.writeInt(events.size)
        // Events are written without a class header, so the reader must call
        // CalendarEvent.createFromParcel rather than readParcelable.
        events.forEach { it.writeToParcel(dest, 0) }
    }

    companion object CREATOR : Parcelable.Creator<CalendarModelSavedState> {
        override fun createFromParcel(source: Parcel): CalendarModelSavedState {
            val monthCount = source.readInt()
            val months = ArrayList<CalendarMonth>(monthCount)
                    .apply {
                        var size = monthCount
                        while (size != 0) {
                            // writeParcelable stored each month's class name, which is resolved
                            // with this class's loader; a null entry fails the !! check.
                            add(source.readParcelable(CalendarModelSavedState::class.java.classLoader)!!)
                            size--
                        }
                    }

            val eventCount = source.readInt()
            val events = ArrayList<CalendarEvent>(eventCount)
                    .apply {
                        var size = eventCount
                        while (size != 0) {
                            add(CalendarEvent.createFromParcel(source))
                            size--
                        }
                    }
            return CalendarModelSavedState(months, events)
        }

        override fun newArray(size: Int): Array<CalendarModelSavedState?> {
            return arrayOfNulls(size)
        }
    }
}
