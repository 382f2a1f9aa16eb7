/*
 * Describes how a product page is rendered: either a bare price or a full Default style carrying
 * top-page data, prices, choices, tracking tags and selection state. Only Default is Parcelable.
 * Its CREATOR reads fields in exactly the order writeToParcel writes them, so any new field must
 * be added at the same position on both sides.
 */
package com.valnoro.polabox.home.catalog.product_page

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.PriceConfiguration
import com.valnoro.polabox.home.catalog.product_page.pack.CatalogProductChoice
import com.valnoro.polabox.home.catalog.product_page.toppage.TopPageData
import com.valnoro.polabox.shared.Price

sealed class ProductPageStyle {
    class PriceStyle(val price: Price?) : ProductPageStyle()
    class Default(
            val topPageData: TopPageData,
            val extras: IntArray?,
            val price: Price?,
            val originalPrice: Price?,
            val longDescription: String,
            val productPageTag: String,
            val choiceStyle: ChoiceStyle,
            val choices: List<CatalogProductChoice>,
            val trackingPageTag: String,
            val trackingProductTag: String,
            val trackingTag: String?,
            val priceConfiguration: PriceConfiguration?,
            val isSelected: Boolean,
            val isExpanded: Boolean
    ) : ProductPageStyle(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
                override fun createFromParcel(source: Parcel): Default {
                    // topPageData is written with its own writeToParcel rather than
                    // writeParcelable, so it is read back directly through its CREATOR and no
                    // class name is stored in the stream.
                    val topPageData = TopPageData.CREATOR.createFromParcel(source)
                    val extras = source.createIntArray()
                    val priceStyle = source.readParcelable<Price>(Default::class.java.classLoader)
                    val originalPrice = source.readParcelable<Price>(Default::class.java.classLoader)
                    // These strings are non-null in the constructor, so a null in the parcel fails
                    // here with a NullPointerException.
                    val longDescription = source.readString()!!
                    val productPageTag = source.readString()!!
                    // The enum is stored by name, so renaming a ChoiceStyle constant breaks
                    // reading of parcels written with the old name.
                    val choiceStyle = ChoiceStyle.valueOf(source.readString()!!)
                    // The count written before the list sizes the ArrayList and drives the loop;
                    // for example, a count of 2 reads exactly the two parcelables that follow.
                    val choicesCount = source.readInt()
                    val choices = ArrayList<CatalogProductChoice>(choicesCount)

                    for (i in 0 until choicesCount) {
                        choices.add(source.readParcelable(Default::class.java.classLoader))
                    }
                    val trackingPageTag = source.readString()!!
                    val trackingProductTag = source.readString()!!
                    val trackingTag = source.readString()
                    // A leading int flags presence: 0 means no configuration was written, and any
                    // other value means the configuration's fields follow.
                    val priceConfiguration = if (source.readInt() == 0) {
                        null
                    } else PriceConfiguration.CREATOR.createFromParcel(source)

                    // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads
                    // back as true.
                    val isSelected = source.readInt() != 0
                    val isExpanded = source.readInt() != 0

                    return Default(
                            topPageData,
                            extras,
                            priceStyle,
                            originalPrice,
                            longDescription,
                            productPageTag,
                            choiceStyle,
                            choices,
                            trackingPageTag,
                            trackingProductTag,
                            trackingTag,
                            priceConfiguration,
                            isSelected,
                            isExpanded
                    )
                }

                override fun newArray(size: Int): Array<Default?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            topPageData.writeToParcel(dest, 0)
            dest.writeIntArray(extras)
            dest.writeParcelable(price, flags)
            dest.writeParcelable(originalPrice, flags)
            dest.writeString(longDescription)
            dest.writeString(productPageTag)
            dest.writeString(choiceStyle.name)
            dest.writeInt(choices.size)
            for (i in choices.indices) {
                dest.writeParcelable(choices[i], flags)
            }
            dest.writeString(trackingPageTag)
            dest.writeString(trackingProductTag)
            dest.writeString(trackingTag)
            // Writes 1 followed by the configuration when one is present, and otherwise only 0,
            // matching the flag check in createFromParcel.
            priceConfiguration?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: run {
                dest.writeInt(0)
            }
            dest.writeInt(if (isSelected) 1 else 0)
            dest.writeInt(if (isExpanded) 1 else 0)
        }
    }
}
