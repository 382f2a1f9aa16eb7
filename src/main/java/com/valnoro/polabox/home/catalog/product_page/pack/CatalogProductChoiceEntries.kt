/*
 * Holds a titled group of catalog product entries with an optional price configuration and two
 * stock flags, and turns it into an Android Parcel and back. writeToParcel and the Parcel
 * constructor must agree field for field. The order is three nullable strings, an entry count
 * followed by each entry, a 0/1 marker for the optional price configuration, and then two booleans
 * written as 0/1 ints. CREATOR is what Android calls to rebuild the object.
 */
package com.valnoro.polabox.home.catalog.product_page.pack

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.PriceConfiguration

data class CatalogProductChoiceEntries(
    val entriesTitle: String?,
    val entriesDescription: String?,
    val entriesStyleTag: String?,
    val entries: List<CatalogProductEntry>,
    val priceConfiguration: PriceConfiguration?,
    private val isOutOfStock: Boolean,
    private val showLastOrderAlert: Boolean
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        mutableListOf<CatalogProductEntry>().apply {
            // The count written by writeToParcel says how many CatalogProductEntry records follow.
            // Entries are written bare, with no class name, so each one is rebuilt directly
            // through CatalogProductEntry.CREATOR, and an empty list is just a 0.
            val size = source.readInt()
            (0 until size).forEach { _ ->
                add(CatalogProductEntry.CREATOR.createFromParcel(source))
            }
        },
        source.run {
            if (readInt() != 0) PriceConfiguration.CREATOR.createFromParcel(source) else null },
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entriesTitle)
        parcel.writeString(entriesDescription)
        parcel.writeString(entriesStyleTag)
        parcel.writeInt(entries.size)
        entries.forEach { it.writeToParcel(parcel, 0) }
        // A present configuration is preceded by a 1 marker, and a lone 0 stands for null, which
        // matches the readInt check in the constructor.
        priceConfiguration?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeInt(if (isOutOfStock) 1 else 0)
        parcel.writeInt(if (showLastOrderAlert) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogProductChoiceEntries> =
            object : Parcelable.Creator<CatalogProductChoiceEntries> {
                override fun createFromParcel(source: Parcel): CatalogProductChoiceEntries =
                    CatalogProductChoiceEntries(source)

                override fun newArray(size: Int): Array<CatalogProductChoiceEntries?> = arrayOfNulls(size)
            }
    }
}
