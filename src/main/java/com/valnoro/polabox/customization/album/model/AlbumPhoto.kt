/*
 * Represents a photo placed in an album, combining its source identity with crop, filter and
 * rotation state. Those three properties are delegated to the wrapped CroppableModel, so
 * copyCropFrom writes straight into it, and the parcel carries it as its own Parcelable. The photo
 * can be turned into a StorePhoto for the selection, a CroppablePhoto for the crop screen, or a
 * snapshot for customization.
 */
package com.valnoro.polabox.customization.album.model

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.photo.BasePhoto
import com.lanbedor.model.photo.PhotoProvider
import app.storephoto.StorePhoto
import com.valnoro.polabox.customization.photo.AlbumPhotoContract
import com.valnoro.polabox.customization.shared.Customizable
import com.valnoro.polabox.datamodel.entity.article.PagePhoto
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.CroppablePhoto
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import parcel.ParcelUtils as ParcelHelper

class AlbumPhoto(id: String,
                 uri: String,
                 provider: PhotoProvider,
                 val photoId: Int,
                 override val photoProps: PhotoProps,
                 private val croppableModel: CroppableModel)
    : BasePhoto(id, uri, provider), Parcelable,
        CroppableModel by croppableModel, Customizable {

    constructor(pageIndex: Int,
                pagePhoto: PagePhoto) :
            this(pagePhoto.id,
                    pagePhoto.uri,
                    pagePhoto.provider,
                    pageIndex,
                    pagePhoto.photoProps,
                    DefaultCroppableModel(pagePhoto.params, pagePhoto.rotation, pagePhoto.filter))

    fun toSelectionItem(selectionId: String): StorePhoto {
        // Only known props carry a width and height; any other PhotoProps makes this cast throw
        // ClassCastException.
        val props = photoProps as PhotoProps.Known
        // The result has no taken date and is stamped with the current time as its creation date.
        return StorePhoto(
                id = id,
                provider = provider,
                uri = uri,
                widthPx = props.width,
                heightPx = props.height,
                selectionId = selectionId,
                takenAt = null,
                createdAt = System.currentTimeMillis())
    }

    fun copyCropFrom(croppableModel: CroppableModel) {
        // Through delegation, each of these assignments lands in this photo's croppableModel.
        this.params = croppableModel.params
        this.filter = croppableModel.filter
        this.rotation = croppableModel.rotation
    }

    fun toCropModel(index: Int): CroppablePhoto {

        // The photo as the crop screen takes it, with the rotation it has now
        return CroppablePhoto(id, uri, rotation)
    }

    fun toCustomizationModel(): AlbumPhotoContract {
        return object : AlbumPhotoContract {
            override val id: String get() = this@AlbumPhoto.id
            /**
             * params, filter and rotation are copied once when the object is built, while id is
             * read through a getter each time, so later crop edits do not show in the snapshot.
             */
            override val params = this@AlbumPhoto.params
            override val filter = this@AlbumPhoto.filter
            override val rotation = this@AlbumPhoto.rotation
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the CREATOR's reads: id, uri, provider, photoId, props, crop
        // model.
        dest.writeString(id)
        dest.writeString(uri)
        ParcelHelper.writeEnum(dest, provider)
        dest.writeInt(photoId)
        dest.writeParcelable(photoProps, flags)
        dest.writeParcelable(croppableModel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumPhoto> = object : Parcelable.Creator<AlbumPhoto> {
            // Reads mirror writeToParcel, and null strings or parcelables throw
            // IllegalArgumentException. The provider int is used as an index into
            // PhotoProvider.values() and any value below 0 is rejected, so 1 gives values()[1].
            override fun createFromParcel(source: Parcel): AlbumPhoto =
                    AlbumPhoto(
                            id = requireNotNull(source.readString()),
                            uri = requireNotNull(source.readString()),
                            provider = source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }
                                    ?: throw IllegalArgumentException("The field `provider` must not be null"),
                            photoId = source.readInt(),
                            photoProps = requireNotNull(source.readParcelable<PhotoProps>(PhotoProps::class.java.classLoader)),
                            croppableModel = requireNotNull(source.readParcelable<CroppableModel>(CroppableModel::class.java.classLoader)))

            override fun newArray(size: Int): Array<AlbumPhoto?> = arrayOfNulls(size)
        }
    }
}
