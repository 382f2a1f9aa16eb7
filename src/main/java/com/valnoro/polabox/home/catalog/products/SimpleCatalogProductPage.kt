/*
 * Describes one product card in a category list and parcels it for CategoryPage's typed list. The
 * card holds a tag, name, image, entry price and page id, plus optional extras such as a label,
 * price configuration and delivery time. The secondary constructor reads twelve values in exactly
 * the order writeToParcel writes them, so adding or moving a field means changing both together.
 */
package com.valnoro.polabox.home.catalog.products

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.PriceConfiguration
import com.valnoro.polabox.home.catalog.categories.CategoryLabel
import com.valnoro.polabox.shared.ParcelUtils
import lib.core.extensions.parcel.readBooleanInt
import lib.core.extensions.parcel.writeBooleanInt

data class SimpleCatalogProductPage(
    val tag: String,
    val styleTag: String?,
    val name: String,
    val img: String,
    val entryPrice: ProductPageEntryPrice,
    val productPageId: Int,
    val maxDeliveryDayTime: Int?,
    val previewDescription: String?,
    val labelCard: CategoryLabel?,
    val priceConfiguration: PriceConfiguration?,
    val outOfStock: Boolean,
    val showLastOrderAlert: Boolean
) : Parcelable {

    /**
     * Only tag, name, img and entryPrice are required here. requireNotNull throws
     * IllegalArgumentException if any of them arrives null, while the nullable fields pass null
     * through.
     */
    constructor(source: Parcel) : this(
        requireNotNull(source.readString()),
        source.readString(),
        requireNotNull(source.readString()),
        requireNotNull(source.readString()),
        requireNotNull(source.readParcelable<ProductPageEntryPrice>(ProductPageEntryPrice::class.java.classLoader)),
        source.readInt(),
        ParcelUtils.readNullableInt(source),
        source.readString(),
        source.readParcelable<CategoryLabel>(CategoryLabel::class.java.classLoader),
        source.readParcelable<PriceConfiguration>(PriceConfiguration::class.java.classLoader),
        source.readBooleanInt(),
        source.readBooleanInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tag)
        writeString(styleTag)
        writeString(name)
        writeString(img)
        writeParcelable(entryPrice, 0)
        writeInt(productPageId)
        // Nullable ints go through the ParcelUtils pair that the constructor also reads with,
        // because a plain writeInt cannot hold null.
        ParcelUtils.writeNullableInt(dest, maxDeliveryDayTime)
        writeString(previewDescription)
        // writeParcelable accepts null here, and the matching readParcelable calls then return
        // null for a missing label or price configuration.
        writeParcelable(labelCard, 0)
        writeParcelable(priceConfiguration, 0)
        writeBooleanInt(outOfStock)
        writeBooleanInt(showLastOrderAlert)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleCatalogProductPage> =
            object : Parcelable.Creator<SimpleCatalogProductPage> {
                override fun createFromParcel(source: Parcel): SimpleCatalogProductPage =
                    SimpleCatalogProductPage(source)

                override fun newArray(size: Int): Array<SimpleCatalogProductPage?> = arrayOfNulls(size)
            }
    }

}
