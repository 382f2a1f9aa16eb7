/*
 * Places a photo on an article page: the base photo identity plus its size properties, its page
 * coordinates and a crop model to which every CroppableModel call is delegated. It converts to a
 * StorePhoto selection entry, orders by coordinates for sorting, and round-trips through a Parcel
 * with each field required on read.
 */
package com.valnoro.polabox.datamodel.entity.article

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.size.Size
import com.lanbedor.model.photo.BasePhoto
import com.lanbedor.model.photo.PhotoProvider
import app.storephoto.StorePhoto
import com.valnoro.polabox.customization.common.AlbumPhotoContract
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import shared.common.extensions.parcel.writeEnum

class PagePhoto(
    id: String,
    uri: String,
    provider: PhotoProvider,
    val photoProps: PhotoProps,
    val photoCoordinates: PhotoCoordinates,
    val croppableModel: CroppableModel = DefaultCroppableModel()
) : BasePhoto(id, uri, provider), Parcelable, CroppableModel by croppableModel, AlbumPhotoContract {

    fun toSelectionEntry(selectionId: String): StorePhoto {

        // A photo with no known size is stored as 0x0 and stamped with the current time.
        val size = photoProps.toSize() ?: Size(0, 0)

        return StorePhoto(selectionId, id, uri, provider, size.width, size.height, null, System.currentTimeMillis())
    }

    override fun getPhotoId(): String = id

    /**
     * Write order must match createFromParcel, which reads the provider back as an ordinal into
     * PhotoProvider.values().
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(uri)
        writeEnum(provider)
        writeParcelable(photoProps, flags)
        writeParcelable(photoCoordinates, flags)
        writeParcelable(croppableModel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PagePhoto> = object : Parcelable.Creator<PagePhoto> {
            override fun createFromParcel(source: Parcel): PagePhoto {
                val id = source.readString() ?: throw IllegalArgumentException("The field `id` must not be null")
                val uri = source.readString() ?: throw IllegalArgumentException("The field `uri` must not be null")
                // A negative ordinal means no provider and is rejected rather than defaulted.
                val provider = source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }
                    ?: throw IllegalArgumentException("The field `provider` must not be null")
                val photoProps = requireNotNull(source.readParcelable<PhotoProps>(PhotoProps::class.java.classLoader))
                val photoCoordinates = requireNotNull(source.readParcelable<PhotoCoordinates>(PhotoCoordinates::class.java.classLoader))
                val croppableModel = requireNotNull(source.readParcelable<CroppableModel>(CroppableModel::class.java.classLoader))
                return PagePhoto(id, uri, provider, photoProps, photoCoordinates, croppableModel)
            }

            override fun newArray(size: Int): Array<PagePhoto?> = arrayOfNulls(size)
        }

        /**
         * Delegates to PhotoCoordinates.comparator; ArticlePage sorts with it before renumbering
         * photos.
         */
        @JvmField
        val coordinatesOrder: Comparator<PagePhoto> = Comparator { pagePhoto, anotherPagePhoto ->
            PhotoCoordinates.comparator.compare(pagePhoto.photoCoordinates, anotherPagePhoto.photoCoordinates)
        }
    }
}
