/*
 * Rebuilds an EventDateValidator from a parcel by reading the count that writeToParcel wrote
 * first, then that many longs in their original order.
 */
package com.lanbedor.kustom.ui.calendarEvent

import android.os.Parcel
import android.os.Parcelable

class EventDateValidatorCreator : Parcelable.Creator<CalendarEventFormActivity.EventDateValidator> {
    override fun createFromParcel(parcel: Parcel): CalendarEventFormActivity.EventDateValidator {
        val size = parcel.readInt()
        val list = ArrayList<Long>(size)
        repeat(size) {
            list.add(parcel.readLong())
        }
        return CalendarEventFormActivity.EventDateValidator(list)
    }

    override fun newArray(size: Int): Array<CalendarEventFormActivity.EventDateValidator?> = arrayOfNulls(size)
}
