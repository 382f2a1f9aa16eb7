/*
 * Turns a template, with its page templates, option categories, fonts, page configuration and
 * scalar settings, into an Android Parcel and builds it back. Parcel reads are positional, so
 * writeToParcel and createFromParcel must handle the fields in exactly the same order. Each nested
 * object is written and read by its own writeToParcel and CREATOR, so a change to any of those
 * also changes this layout. The type enum is stored by its name, not its ordinal.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

import com.lanbedor.kustom.model.PageName

internal class CustoTemplate(val id: String,
                             val pageTemplates: List<PageTemplate>,
                             val options: List<OptionCategory>,
                             val fonts: List<TextFont>,
                             val contentPageConfiguration: ContentPageConfiguration,
                             val pageCount: Int,
                             val defaultPageName: PageName,
                             val sortOrder: Int,
                             val selectedIndex: Int?,
                             val version: Int,
                             val maxOptions: Int,
                             val type: TemplateType) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        // The size goes before the elements so the reader knows how many to read back. An empty
        // list writes only 0 and is read back as an empty list.
        dest.writeInt(pageTemplates.size)
        pageTemplates.forEach { it.writeToParcel(dest, 0) }

        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, 0) }

        dest.writeInt(fonts.size)
        fonts.forEach { it.writeToParcel(dest, 0) }

        contentPageConfiguration.writeToParcel(dest, 0)

        dest.writeInt(pageCount)
        defaultPageName.writeToParcel(dest, 0)
        dest.writeInt(sortOrder)

        // A presence flag (1 or 0) precedes the optional value
        if (selectedIndex != null) {
            dest.writeInt(1)
            dest.writeInt(selectedIndex)
        } else {
            dest.writeInt(0)
        }

        dest.writeInt(version)
        dest.writeInt(maxOptions)
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<CustoTemplate> {
        override fun createFromParcel(parcel: Parcel): CustoTemplate {

            // readString returns null for a null slot, so the !! throws if the id is missing or
            // the reads have lost step with the writes.
            val id = parcel.readString()!!

            var count = parcel.readInt()
            val pageTemplates = mutableListOf<PageTemplate>()
            repeat(count, { pageTemplates.add(PageTemplate.createFromParcel(parcel)) })

            count = parcel.readInt()
            val options = mutableListOf<OptionCategory>()
            repeat(count, { options.add(OptionCategory.createFromParcel(parcel)) })

            count = parcel.readInt()
            val fonts = mutableListOf<TextFont>()
            repeat(count, { fonts.add(TextFont.createFromParcel(parcel)) })

            val contentPageConfiguration = ContentPageConfiguration.createFromParcel(parcel)

            val pageCount = parcel.readInt()
            val defaultPageName = PageName.createFromParcel(parcel)
            val sortOrder = parcel.readInt()

            // This mirrors the flag written above. A flag of 0 yields null and reads no value. The
            // pair 1, 4 is read back as selectedIndex 4.
            val selectedIndex: Int? = if (parcel.readInt() != 0) parcel.readInt() else null

            val version = parcel.readInt()
            val maxOptions = parcel.readInt()
            // valueOf throws IllegalArgumentException when the stored name matches no TemplateType
            // constant, so renaming a constant breaks reading any parcel that holds the old name.
            val type = TemplateType.valueOf(parcel.readString()!!)

            return CustoTemplate(id, pageTemplates, options, fonts, contentPageConfiguration, pageCount,
                    defaultPageName, sortOrder, selectedIndex, version, maxOptions, type)
        }

        override fun newArray(size: Int): Array<CustoTemplate?> = arrayOfNulls(size)
    }
}
