/*
 * Holds the crop parameters, rotation and filter of a crop edit, and packs them into a Parcel and
 * rebuilds them from one. The secondary constructor copies these three values from a
 * CustoFragment. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: params, then rotation, then filter.
 */
package com.valnoro.polabox.fragments.custom.crop

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import parcel.ParcelUtils

data class DefaultCroppableModel(
    override var params: CropParams? = null,
    override var rotation: Int = 0,
    override var filter: Filter? = null
) : CroppableModel, Parcelable {
    /**
     * Reads the fragment's values once; later changes to the fragment do not reach this model.
     */
    constructor(frozenCropState: CustoFragment) : this(
        frozenCropState.cropParams,
        frozenCropState.rotateDegrees,
        frozenCropState.filter
    )

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel, or the values are read back into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(params, flags)
        parcel.writeInt(rotation)
        ParcelUtils.writeEnum(parcel, filter)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultCroppableModel> {
            override fun createFromParcel(parcel: Parcel): DefaultCroppableModel {
                val params = parcel.readParcelable<CropParams>(
                    CropParams::class.java.classLoader
                )
                val rotateDegrees = parcel.readInt()
                // The filter arrives as an int, the value ParcelUtils.writeEnum put in the Parcel.
                val filterIndex = parcel.readInt()
                // A negative index marks a missing filter
                val filter = if (filterIndex > -1) Filter.values()[filterIndex] else null
                return DefaultCroppableModel(
                    params,
                    rotateDegrees,
                    filter
                )
            }

            override fun newArray(size: Int): Array<DefaultCroppableModel?> = arrayOfNulls(size)
        }
    }
}
