/*
 * Describes one purchasable catalog entry and writes it to a Parcel in a fixed field order that
 * the Parcel constructor reads back. That order is title and tag as strings, the price as a nested
 * Parcelable, default options as a count plus names, a 0/1-marked optional price configuration,
 * and two 0/1 boolean ints. Reading throws IllegalArgumentException if a required string or the
 * price comes back null.
 */
package com.valnoro.polabox.home.catalog.product_page.pack

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.PriceConfiguration
import com.valnoro.polabox.editor.base.product.config.model.options.OptionType
import com.valnoro.polabox.shared.Price

/**
 * Object describing a choice entry. */
data class CatalogProductEntry(
    val title: String,
    val productTag: String,
    val price: Price,
    val defaultOptions: List<OptionType>,
    val priceConfiguration: PriceConfiguration?,
    private val isOutOfStock: Boolean,
    private val showLastOrderAlert: Boolean
) : Parcelable {

    constructor(source: Parcel) : this(
        requireNotNull(source.readString()),
        requireNotNull(source.readString()),
        requireNotNull(source.readParcelable<Price>(CatalogProductEntry::class.java.classLoader)),
        mutableListOf<OptionType>().apply {
            val size = source.readInt()
            (0 until size).forEach { _ -> add(OptionType.valueOf(requireNotNull(source.readString()))) }
        },
        source.run {
            if (readInt() != 0) PriceConfiguration.CREATOR.createFromParcel(source) else null
        },
        source.readInt() != 0,
        source.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(productTag)
        // writeParcelable also records the class name, and readParcelable uses it with this
        // class's loader to find the Price creator.
        parcel.writeParcelable(price, flags)
        parcel.writeInt(defaultOptions.size)
        defaultOptions.forEach { parcel.writeString(it.name) }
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
        val CREATOR: Parcelable.Creator<CatalogProductEntry> =
            object : Parcelable.Creator<CatalogProductEntry> {
                override fun createFromParcel(source: Parcel): CatalogProductEntry =
                    CatalogProductEntry(source)

                override fun newArray(size: Int): Array<CatalogProductEntry?> = arrayOfNulls(size)
            }
    }
}
