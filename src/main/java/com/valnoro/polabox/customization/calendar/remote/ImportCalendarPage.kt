/*
 * Carries one calendar page (an optional background color and subtitle, a required template and
 * its photos) across Android parcels. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, with the photo count written just before the photos.
 */
package com.valnoro.polabox.customization.calendar.remote

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.calendar.CalendarPhoto

data class ImportCalendarPage(
    val backgroundColor: String?,
    val subtitle: String?,
    val template: String,
    val photos: List<CalendarPhoto>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundColor)
        dest.writeString(subtitle)
        dest.writeString(template)
        dest.writeInt(photos.size)
        photos.forEach { photo -> dest.writeParcelable(photo, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ImportCalendarPage> {
        override fun createFromParcel(source: Parcel): ImportCalendarPage {
            val backgroundColor = source.readString()
            val subtitle = source.readString()
            // The template is written from a non-null property, so a null here means the parcel
            // did not come from writeToParcel, and the read throws.
            val template = source.readString()!!
            val photos = mutableListOf<CalendarPhoto>()

            source.apply {
                // readInt yields the count written before the photos, so a count of zero leaves
                // the list empty and reading stops after exactly that many items.
                repeat(readInt()) {
                    photos.add(readParcelable<CalendarPhoto>(ImportCalendarPage::class.java.classLoader)!!)
                }
            }

            return ImportCalendarPage(backgroundColor, subtitle, template, photos)
        }

        override fun newArray(size: Int): Array<ImportCalendarPage?> {
            return arrayOfNulls(size)
        }
    }
}
