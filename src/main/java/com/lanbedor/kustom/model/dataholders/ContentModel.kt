/*
 * A titled set of content pages tied to an AppLocale, made parcelable by hand. writeToParcel
 * writes the id, the title, a page count followed by each page inline, and finally the locale
 * name, and CREATOR reads the same sequence back.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.locale.AppLocale

class ContentModel(var id: String,
                   var title: String,
                   val allPages: List<ContentPage>,
                   val locale: AppLocale)
    : Parcelable {

    /**
     * Shortcut constructor that sets the title to an empty string, so title is never null when the
     * model is parcelled.
     */
    constructor(id: String,
                allPages: List<ContentPage>,
                locale: AppLocale)
            : this(id, "", allPages, locale)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(allPages.size)
        for (page in allPages) {
            // Each page writes its whole ContentLayout inline, so one model parcel can contain
            // many nested layout records.
            page.writeToParcel(parcel, 0)
        }
        parcel.writeString(locale.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentModel> = object : Parcelable.Creator<ContentModel> {
            override fun createFromParcel(parcel: Parcel): ContentModel {
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val allPagesSize = parcel.readInt()
                val allPages = ArrayList<ContentPage>(allPagesSize)
                for (i in 0 until allPagesSize) {
                    allPages.add(ContentPage.CREATOR.createFromParcel(parcel))
                }
                // The locale is read last because it is written after all pages; valueOf throws if
                // the stored name is not an AppLocale constant.
                val locale = AppLocale.valueOf(parcel.readString()!!)
                return ContentModel(id, title, allPages, locale)
            }

            override fun newArray(i: Int): Array<ContentModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
