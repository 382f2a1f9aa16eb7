/*
 * Bundles the print format, paper and border options, the photo list, default options, a
 * customisation flag and an optional text print into one Parcelable. The secondary constructor
 * reads each field in the same order writeToParcel writes it, and CREATOR just calls that
 * constructor. Format and the text print may be null; paper, border and photos must be present, or
 * reading throws.
 */
package com.valnoro.polabox.customization.diy.export

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.diy.DiyPhoto
import com.valnoro.polabox.customization.diy.TextPrint
import com.valnoro.polabox.customization.prints.PrintType
import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType
import com.valnoro.polabox.shared.ParcelUtils as ParcelListUtils
import parcel.ParcelUtils

data class DiyCustoObject(
    val format: PrintType.Format?,
    val paperType: PrintType.FinishOption,
    val borderType: PrintType.BorderOption,
    val photos: List<DiyPhoto>,
    val defaultOptions: List<OptionType>,
    val canCustomizePrints: Boolean,
    val extraFlowerPrint: TextPrint?
) : Parcelable {
    // enums are stored as their ordinal, a negative ordinal marks a missing value
    constructor(source: Parcel) : this(
        source.readParcelable<PrintType.Format>(PrintType.Format::class.java.classLoader),
        source.readInt().let { if (it > -1) PrintType.FinishOption.values()[it] else null } ?: throw IllegalArgumentException("Field `paperType` must not be null"),
        source.readInt().let { if (it > -1) PrintType.BorderOption.values()[it] else null } ?: throw IllegalArgumentException("Field `borderType` must not be null"),
        source.createTypedArrayList(DiyPhoto.CREATOR) ?: throw IllegalArgumentException("Field `photos` must not be null"),
        source.readOptions(),
        ParcelUtils.readBoolean(source),
        source.readParcelable<TextPrint>(TextPrint::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * This order defines the layout: photos go through writeTypedList so createTypedArrayList with
     * DiyPhoto.CREATOR can rebuild them, and a null format or extraFlowerPrint reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(format, flags)
        ParcelUtils.writeEnum(dest, paperType)
        ParcelUtils.writeEnum(dest, borderType)
        writeTypedList(photos)
        // Uses the shared list helper, not parcel.ParcelUtils; readOptions reads the list back as
        // ordinals.
        ParcelListUtils.writeEnumList(dest, defaultOptions)
        ParcelUtils.writeBoolean(dest, canCustomizePrints)
        writeParcelable(extraFlowerPrint, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DiyCustoObject> = object : Parcelable.Creator<DiyCustoObject> {
            override fun createFromParcel(source: Parcel): DiyCustoObject = DiyCustoObject(source)
            override fun newArray(size: Int): Array<DiyCustoObject?> = arrayOfNulls(size)
        }

        // options are stored as a list of enum ordinals
        private fun Parcel.readOptions(): List<OptionType> {
            // Only boxed Ints are stored, so readList needs no class loader; for example, stored
            // ordinals [0, 2] map to values()[0] and values()[2], and an empty list gives an empty
            // list.
            val outList = ArrayList<Int>()
            readList(outList, null)
            return outList.map { OptionType.values()[it] }
        }
    }
}
