/*
 * Carries one entry of a product chooser: two int ids, a product tag, the label to display and an
 * optional discount text. They are written to the Parcel in that order and read back in the same
 * order.
 */
package com.valnoro.polabox.home.catalog.product_page.pack

import android.os.Parcel
import android.os.Parcelable

/**
 * Object describing an entry of product chooser
 */
data class UIProductPageEntry(
    val entryId: Int,
    /** Id of the choice the entry belongs to */
    val choiceId: Int,
    private val productTag: String,
    val entryText: ProductPageEntryPrice,
    val discountText: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readParcelable<ProductPageEntryPrice>(UIProductPageEntry::class.java.classLoader)!!,
        source.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(entryId)
        parcel.writeInt(choiceId)
        // productTag is private, and in this code it is used only when writing to the parcel.
        parcel.writeString(productTag)
        parcel.writeParcelable(entryText, flags)
        parcel.writeString(discountText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIProductPageEntry> =
            object : Parcelable.Creator<UIProductPageEntry> {
                override fun createFromParcel(source: Parcel): UIProductPageEntry =
                    UIProductPageEntry(source)

                override fun newArray(size: Int): Array<UIProductPageEntry?> = arrayOfNulls(size)
            }
    }
}
