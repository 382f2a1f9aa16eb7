/*
 * A BasePhoto variant that carries the edits to apply to a photo: optional crop parameters, a
 * rotation and an optional filter. The constructor sets these once and getters read them.
 * writeToParcel writes id, uri, provider, crop, rotation and filter, and CREATOR reads them back
 * in exactly that order, so both must change together.
 */
package com.lanbedor.model.photo

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import toolkit.core.os.parcel.writeNullEnum

/**
 * Used to customize a photo.
 */
class CustoPhoto : BasePhoto, Parcelable {

    val filter: Filter?
        get() = _filter

    fun getCropParams(): CropParams? {
        return _cropParams
    }

    fun getRotation(): Int {
        return _rotation
    }

    /**
     * The property initializers below run before this body, so the null and zero defaults there
     * are overwritten by these arguments.
     */
    constructor(id: String, uri: String, provider: PhotoProvider, cropParams: CropParams?, rotation: Int, filter: Filter?) : super(id, uri, provider) {
        this._cropParams = cropParams
        this._rotation = rotation
        this._filter = filter
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri)
        dest.writeNullEnum(provider)
        dest.writeParcelable(_cropParams, flags)
        // Rotation is written as a plain int with no range check, so whatever value was passed,
        // negative included, comes back unchanged.
        dest.writeInt(_rotation)
        // A null filter is written so that CREATOR reads it back as null rather than as a Filter
        // value.
        dest.writeNullEnum(_filter)
    }

    override fun describeContents(): Int {
        return 0
    }

    private var _cropParams: CropParams? = null
    private var _rotation: Int = 0
    private var _filter: Filter? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustoPhoto> {
            // A negative ordinal stands for a null enum
            override fun createFromParcel(source: Parcel): CustoPhoto = CustoPhoto(
                    requireNotNull(source.readString()) { "The field `id` must not be null" },
                    requireNotNull(source.readString()) { "The field `uri` must not be null" },
                    requireNotNull(source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }) { "The field `provider` must not be null" },
                    source.readParcelable(CropParams::class.java.classLoader),
                    source.readInt(),
                    source.readInt().takeIf { it > -1 }?.let { Filter.values()[it] })
            override fun newArray(size: Int): Array<CustoPhoto?> = arrayOfNulls(size)
        }
    }
}
