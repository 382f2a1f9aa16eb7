/*
 * A photo placed on a page of the heart-magnets product that can be sent through a Parcel. It
 * meets AlbumPhotoContract by passing the filter, crop params and rotation through from
 * croppableModel. id and uri are required, and pageIndex records which page the photo belongs to.
 */
package com.valnoro.polabox.customization.magnets_heart

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.AlbumPhotoContract
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.utils.enums.enumcustom.Filter

class MagnetsHeartPhoto(
    val id: String,
    val uri: String,
    var croppableModel: CroppableModel,
    val pageIndex: Int
) : Parcelable, AlbumPhotoContract {

    /**
     * The id is handed out as the sha1 key.
     */
    override fun getSha1Key() = id

    override fun getFilter(): Filter = croppableModel.filter

    override fun getCropParams(): CropParams = croppableModel.params

    override fun getRotation() = croppableModel.rotation

    /**
     * Field order is id, uri, croppableModel, pageIndex. The Parcel constructor must read them in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri)
        dest.writeParcelable(croppableModel, flags)
        dest.writeInt(pageIndex)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is MagnetsHeartPhoto -> false
        id != other.id -> false
        uri != other.uri -> false
        croppableModel != other.croppableModel -> false
        pageIndex != other.pageIndex -> false
        else -> true
    }

    /**
     * Uses the usual 31-multiplier combination; pageIndex, an Int, is added as it is.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + croppableModel.hashCode()
        result = 31 * result + pageIndex
        return result
    }

    override fun toString() = "MagnetsHeartPhoto(id=$id, uri=$uri, croppableModel=$croppableModel, pageIndex=$pageIndex)"

    /**
     * The error messages call id and uri sha1Key and path. A missing croppableModel fails
     * requireNotNull with the default message.
     */
    constructor(source: Parcel) : this(
        requireNotNull<String>(source.readString()) { "The field `sha1Key` must not be null" },
        requireNotNull<String>(source.readString()) { "The field `path` must not be null" },
        requireNotNull<CroppableModel>(source.readParcelable(CroppableModel::class.java.classLoader)),
        source.readInt()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagnetsHeartPhoto> = object : Parcelable.Creator<MagnetsHeartPhoto> {
            override fun createFromParcel(source: Parcel): MagnetsHeartPhoto = MagnetsHeartPhoto(source)

            override fun newArray(size: Int): Array<MagnetsHeartPhoto?> = arrayOfNulls(size)
        }
    }
}
