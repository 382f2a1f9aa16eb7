package com.valnoro.polabox.customization.album.model

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.photo.BasePhoto
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.selectionstore.database.entities.SelectedPhotoEntity
import com.valnoro.polabox.customization.editor.AlbumPhotoContract
import com.valnoro.polabox.customization.shared.Customizable
import com.valnoro.polabox.datamodel.entity.article.PagePhoto
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.CroppablePhoto
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import lib.commons.extensions.parcel.ParcelHelper

/**
 * Crop state (params, filter, rotation) is delegated to croppableModel, so reads and writes go
 * through it.
 */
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

    fun toSelectionItem(selectionId: String): SelectedPhotoEntity {
        // Throws ClassCastException if the photo's properties are not Known.
        val props = photoProps as PhotoProps.Known
        return SelectedPhotoEntity(
                photoId = id,
                photoProvider = provider,
                photoUri = uri,
                width = props.width,
                height = props.height,
                selectionId = selectionId)
    }

    /**
     * Assigns the three crop values one by one through the delegated model.
     */
    fun copyCropFrom(croppableModel: CroppableModel) {
        this.params = croppableModel.params
        this.filter = croppableModel.filter
        this.rotation = croppableModel.rotation
    }

    fun toCropModel(index: Int): CroppablePhoto {

        // Crop values are captured when the model is created
        return object : CroppablePhoto {
            override val coordinates = PhotoCoordinates(index, photoId)
            override val params = this@AlbumPhoto.params
            override val rotation = this@AlbumPhoto.rotation
            override val filter = this@AlbumPhoto.filter
            /**
             * Unlike the crop values, uri is read on every access.
             */
            override val uri: String get() = this@AlbumPhoto.uri
        }
    }

    fun toCustomizationModel(): AlbumPhotoContract {
        return object : AlbumPhotoContract {
            /**
             * id is read on every access; params, filter and rotation are fixed when this object
             * is created.
             */
            override val id: String get() = this@AlbumPhoto.id
            override val params = this@AlbumPhoto.params
            override val filter = this@AlbumPhoto.filter
            override val rotation = this@AlbumPhoto.rotation
        }
    }

    /**
     * The write order must match the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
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
