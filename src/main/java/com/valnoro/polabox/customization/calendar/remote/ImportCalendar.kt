/*
 * Parcel form of an imported calendar project. writeToParcel lays the fields out in a fixed order
 * and CREATOR reads them back in exactly that order, so any field that is added or moved must
 * change both sides together. Each nullable list is preceded by a 1/0 presence flag and then a
 * count, the options object relies on writeParcelable's own null handling, and default options
 * travel as enum names.
 */
package com.valnoro.polabox.customization.calendar.remote

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType

/**
 * Represents the data of an imported calendar project.
 *
 * Pages, events and options may be undefined,
 * while [defaultOptions] and [productTag] are always set.
 */
data class ImportCalendar(
    val monthStart: Int,
    val yearStart: Int,
    val pages: List<ImportCalendarPage>?,
    val events: List<ImportCalendarEvent>?,
    val options: ImportCalendarOption?,
    val defaultOptions: List<OptionType>,
    val productTag: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(monthStart)
        parcel.writeInt(yearStart)
        // For example, three pages write 1, then 3, then each page, while null pages write just 0.
        // Pages are written without a class name, so the reader must use
        // ImportCalendarPage.CREATOR directly.
        if (pages != null) {
            parcel.writeInt(1)
            parcel.writeInt(pages.size)
            pages.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (events != null) {
            parcel.writeInt(1)
            parcel.writeInt(events.size)
            // Unlike pages, events go through writeParcelable, which adds the class name that the
            // reader's readParcelable expects.
            events.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(options, flags)
        parcel.writeInt(defaultOptions.size)
        for (option in defaultOptions) {
            // Only the enum name is stored. The reader maps it back with valueOf, which throws on
            // a name the enum does not hold.
            parcel.writeString(option.name)
        }
        parcel.writeString(productTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImportCalendar> = object : Parcelable.Creator<ImportCalendar> {
            override fun createFromParcel(parcel: Parcel): ImportCalendar {
                val monthStart = parcel.readInt()
                val yearStart = parcel.readInt()
                val pages = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val pages = ArrayList<ImportCalendarPage>(size)
                    var i = size
                    // Counts down from size. A size of 0 gives an empty list, which is distinct
                    // from the null case.
                    while (i != 0) {
                        pages.add(ImportCalendarPage.CREATOR.createFromParcel(parcel))
                        i--
                    }
                    pages
                } else null
                val events = if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val events = ArrayList<ImportCalendarEvent>(size)
                    while (size != 0) {
                        events.add(parcel.readParcelable<ImportCalendarEvent>(ImportCalendar::class.java.classLoader)!!)
                        size--
                    }
                    events
                } else null
                val options = parcel.readParcelable<ImportCalendarOption>(ImportCalendar::class.java.classLoader)
                val defaultOptions: MutableList<OptionType>
                val len = parcel.readInt()
                defaultOptions = ArrayList(len)
                for (i in 0 until len) {
                    defaultOptions.add(OptionType.valueOf(parcel.readString()!!))
                }
                val productTag = parcel.readString()!!
                return ImportCalendar(monthStart, yearStart, pages, events, options, defaultOptions, productTag)
            }

            override fun newArray(size: Int) = arrayOfNulls<ImportCalendar>(size)
        }
    }
}
