/*
 * Parcelable bundle of optional cover and style settings for an imported calendar, where any field
 * may be null. The Parcel constructor reads the fields in the same order that writeToParcel writes
 * them, with the photo third as a nested parcelable.
 */
package com.valnoro.polabox.customization.calendar.remote

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.calendar.CalendarPhoto

data class ImportCalendarOption(
    val shapeTag: String?,
    val coverColor: String?,
    val coverPhoto: CalendarPhoto?,
    val title: String?,
    val themeTag: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(), source.readString(),
        source.readParcelable<CalendarPhoto>(CalendarPhoto::class.java.classLoader),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write is skipped on a null parcel. The photo goes through writeParcelable with flags 0
     * instead of the caller's flags, and a null photo reads back as null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(shapeTag)
        dest?.writeString(coverColor)
        dest?.writeParcelable(coverPhoto, 0)
        dest?.writeString(title)
        dest?.writeString(themeTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImportCalendarOption> =
            object : Parcelable.Creator<ImportCalendarOption> {
                override fun createFromParcel(source: Parcel): ImportCalendarOption {
                    return ImportCalendarOption(source)
                }

                override fun newArray(size: Int): Array<ImportCalendarOption?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
