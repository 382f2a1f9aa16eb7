package com.lanbedor.model.photo

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import toolkit.core.os.parcel.writeNullEnum

/**
 * Use this class when the photo has photoProps previously computed.
 * If you need to customize the photo and have a crop, rotation or filter concept,
 * use CustoPhoto instead.
 */
open class SinglePhoto : BasePhoto, Parcelable {

    /**
     * Equality uses only id, provider and caption. Two photos with different uri or photoProps
     * still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is SinglePhoto
                && id == other.id
                && provider == other.provider
                && caption == other.caption
    }

    override fun hashCode(): Int {
        // Sums hashes of the same fields equals uses, so equal photos hash equally. A null caption
        // adds 0.
        var result = id.hashCode()
        result += provider.hashCode()
        result += caption?.hashCode() ?: 0
        return result
    }

    /**
     * Caption is mutable and part of equals and hashCode. Changing it while the photo is a set
     * member or map key loses the entry.
     */
    var caption: String?
        get() = _caption
        set(value) {
            _caption = value
        }

    val photoProps: PhotoProps
        get() = _photoProps

    /** The hash the upload gave the photo; null until it is uploaded. */
    var sha1: String? = null

    private val _photoProps : PhotoProps

    private var _caption: String? = null

    constructor(id: String, uri: String, provider: PhotoProvider, photoProps: PhotoProps, caption: String?) : super(id, uri, provider) {
        this._photoProps = photoProps
        this._caption = caption
    }

    /**
     * Order must match CREATOR. Caption and sha1 are last and may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri)
        dest.writeNullEnum(provider)
        dest.writeParcelable(photoProps, flags)
        dest.writeString(_caption)
        dest.writeString(sha1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SinglePhoto> {
            // A negative ordinal stands for a null enum
            override fun createFromParcel(source: Parcel): SinglePhoto = SinglePhoto(
                    requireNotNull(source.readString()) { "The field `id` must not be null" },
                    requireNotNull(source.readString()) { "The field `uri` must not be null" },
                    requireNotNull(source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }) { "The field `provider` must not be null" },
                    requireNotNull(source.readParcelable<PhotoProps>(PhotoProps::class.java.classLoader)),
                    source.readString()).apply { sha1 = source.readString() }
            override fun newArray(size: Int): Array<SinglePhoto?> = arrayOfNulls(size)
        }
    }
}
