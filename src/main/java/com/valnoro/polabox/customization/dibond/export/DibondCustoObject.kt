/*
 * Parcelable snapshot of a dibond customization used to create and export DibondCustoModel. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them. Enums travel
 * as int ordinals, and the product is required on read.
 */
package com.valnoro.polabox.customization.dibond.export

import android.os.Parcel
import android.os.Parcelable

import com.lanbedor.model.photo.DibondPhoto
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.engine.backend.api.article.attribute.option.OptionType
import com.valnoro.polabox.shared.ParcelListUtils
import com.valnoro.polabox.utils.enums.enumcustom.Filter

import helpers.common.extensions.parcel.ParcelUtils

data class DibondCustoObject(
        val isPortrait: Boolean,
        val dibondPhoto: DibondPhoto?,
        val cropParams: CropParams?,
        val photoRotation: Int,
        val filter: Filter?,
        val defaultOptions: List<OptionType>,
        val custoProduct: DibondCustoProduct) : Parcelable {

    /**
     * Reads must follow writeToParcel order field for field, or values are misassigned.
     */
    constructor(source: Parcel) : this(
            ParcelUtils.readBoolean(source),
            source.readParcelable<DibondPhoto>(DibondPhoto::class.java.classLoader),
            source.readParcelable<CropParams>(CropParams::class.java.classLoader),
            source.readInt(),
            // A negative ordinal stands for no filter
            source.readInt().takeIf { it > -1 }?.let { Filter.values()[it] },
            ArrayList<Any?>().also { source.readList(it, null) }.let { ordinals ->
                val options = OptionType.values()
                // Each list entry is an OptionType ordinal. An ordinal outside the enum range
                // throws.
                ordinals.map { options[(it as Number).toInt()] }
            },
            requireNotNull(source.readParcelable<DibondCustoProduct>(DibondCustoProduct::class.java.classLoader)))

    /**
     * The write order here must stay in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.let { ParcelUtils.writeBoolean(it, isPortrait) }
        parcel?.writeParcelable(dibondPhoto, flags)
        parcel?.writeParcelable(cropParams, flags)
        parcel?.writeInt(photoRotation)
        parcel?.let { ParcelUtils.writeEnum(it, filter) }
        parcel?.let { ParcelListUtils.writeEnumList(it, defaultOptions) }
        parcel?.writeParcelable(custoProduct, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DibondCustoObject> = object : Parcelable.Creator<DibondCustoObject> {
            override fun createFromParcel(source: Parcel): DibondCustoObject = DibondCustoObject(source)

            override fun newArray(size: Int): Array<DibondCustoObject?> = arrayOfNulls(size)
        }
    }
}
