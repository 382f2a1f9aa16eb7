/*
 * A BasePhoto variant that pairs a photo's id, uri and provider with required PhotoProps and
 * carries them across a Parcel. writeToParcel writes id, uri, provider and props in that order,
 * and CREATOR reads them back in the same order. Reading fails with IllegalArgumentException if
 * the id, uri, provider or props comes back null.
 */
package com.lanbedor.model.photo

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import toolkit.core.os.parcel.writeNullEnum

class DibondPhoto : BasePhoto, Parcelable {

    val photoProps: PhotoProps
        get() = _photoProps

    private val _photoProps : PhotoProps

    /**
     * Only the props are stored here; id, uri and provider are handed to BasePhoto.
     */
    constructor(id: String, uri: String, provider: PhotoProvider, photoProps: PhotoProps) : super(id, uri, provider) {
        this._photoProps = photoProps
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri)
        dest.writeNullEnum(provider)
        // Written through the public getter, which returns _photoProps.
        dest.writeParcelable(photoProps, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DibondPhoto> {
            // A negative ordinal stands for a null enum
            override fun createFromParcel(source: Parcel): DibondPhoto = DibondPhoto(
                    requireNotNull(source.readString()) { "The field `id` must not be null" },
                    requireNotNull(source.readString()) { "The field `uri` must not be null" },
                    requireNotNull(source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }) { "The field `provider` must not be null" },
                    requireNotNull(source.readParcelable<PhotoProps>(PhotoProps::class.java.classLoader)))
            override fun newArray(size: Int): Array<DibondPhoto?> = arrayOfNulls(size)
        }
    }
}
