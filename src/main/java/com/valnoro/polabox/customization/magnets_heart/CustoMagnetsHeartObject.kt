/*
 * Parcelable bundle for a heart-magnets customization: product properties, a photo list and
 * optional texts. writeToParcel and the Parcel constructor must keep the same field order for a
 * round trip to work.
 */
package com.valnoro.polabox.customization.magnets_heart

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.article.ProductProps

class CustoMagnetsHeartObject(
    val productProps: ProductProps,
    val photos: List<MagnetsHeartPhoto>,
    val texts: CustoMagnetsHeartTexts?
) : Parcelable {

    /**
     * If dest is null, nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeParcelable(productProps, 0)
        dest?.writeTypedList(photos)
        dest?.writeParcelable(texts, 0)
    }

    override fun describeContents() = 0

    /**
     * Two objects are equal when all three fields are equal, and the list comparison takes photo
     * order into account.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CustoMagnetsHeartObject -> false
        productProps != other.productProps -> false
        photos != other.photos -> false
        texts != other.texts -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = productProps.hashCode()
        result = 31 * result + photos.hashCode()
        result = 31 * result + (texts?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "CustoMagnetsHeartObject(productProps=$productProps, photos=${photos}, texts=${texts})"

    /**
     * Reads the fields in the order they were written. A missing productProps or photos throws
     * IllegalArgumentException; texts may be null.
     */
    constructor(source: Parcel) : this(
        requireNotNull<ProductProps>(source.readParcelable(ProductProps::class.java.classLoader)) { "The field `productProps` must not be null" },
        requireNotNull<List<MagnetsHeartPhoto>>(source.createTypedArrayList(MagnetsHeartPhoto.CREATOR)) { "The field `photos` must not be null" },
        source.readParcelable<CustoMagnetsHeartTexts>(CustoMagnetsHeartTexts::class.java.classLoader)
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects
        // it.
        @JvmField
        val CREATOR: Parcelable.Creator<CustoMagnetsHeartObject> = object : Parcelable.Creator<CustoMagnetsHeartObject> {
            override fun createFromParcel(source: Parcel): CustoMagnetsHeartObject = CustoMagnetsHeartObject(source)

            override fun newArray(size: Int): Array<CustoMagnetsHeartObject?> = arrayOfNulls(size)
        }
    }
}
