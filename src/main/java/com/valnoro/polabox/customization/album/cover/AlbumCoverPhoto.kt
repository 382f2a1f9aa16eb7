/*
 * Represents a photo placed on the album cover: a BasePhoto that delegates crop params, rotation
 * and filter to a CroppableModel and keeps the file's PhotoProps. It can be built from raw crop
 * values, from another cover photo or from an AlbumPhoto. writeToParcel and CREATOR share one
 * field order. isOutOfBounds combines the file size, crop scale and rotation to tell whether the
 * photo fits its print area.
 */
package com.valnoro.polabox.customization.album.cover

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.model.photo.BasePhoto
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.model.size.PrintSize
import com.lanbedor.model.size.Size
import com.valnoro.polabox.customization.album.model.AlbumPhoto
import com.valnoro.polabox.customization.photo.AlbumPhotoContract
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.fragments.custom.crop.CroppableModel
import com.valnoro.polabox.fragments.custom.crop.DefaultCroppableModel
import com.valnoro.polabox.shared.utils.MathUtils
import com.valnoro.polabox.shared.utils.image.ImageFit
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import parcel.ParcelUtils

class AlbumCoverPhoto(id: String, uri: String, provider: PhotoProvider,
                      private val croppableModel: CroppableModel,
                      val photoProps: PhotoProps)
    : BasePhoto(id, uri, provider), Parcelable, CroppableModel by croppableModel, AlbumPhotoContract {

    /**
     * Starts at (0, 0) and is not written to the parcel, so a photo read back from a parcel always
     * starts at the origin again.
     */
    private val coordinates = PhotoCoordinates(0, 0)

    constructor(photoId: String, photoUri: String, provider: PhotoProvider, params: CropParams?, rotation: Int, filter: Filter?, photoProps: PhotoProps)
            : this(photoId, photoUri, provider, DefaultCroppableModel(params, rotation, filter), photoProps)

    /**
     * The copy keeps id, uri, provider, props, rotation and filter, but createCroppableCopy resets
     * the crop scale to 1.
     */
    constructor(photo: AlbumCoverPhoto)
            : this(photo.id, photo.uri, photo.provider, createCroppableCopy(photo), photo.photoProps)

    /**
     * An album page photo brings no crop state, so it starts with an empty DefaultCroppableModel.
     */
    constructor(photo: AlbumPhoto)
            : this(photo.id, photo.uri, photo.provider, DefaultCroppableModel(), photo.photoProps)

    fun getPhotoUri(): String = uri
    fun getPhotoId(): String = id
    fun getCoordinates() = coordinates

    override fun describeContents(): Int = 0

    /**
     * sizePercent is the photo's share of the cover in percent per axis. For example, a 30×20 cm
     * cover at 50×100 percent gives a desired print size of 15×20.
     */
    fun isOutOfBounds(sizePercent: PrintSize, coverSizeCm: PrintSize): Boolean {
        // Without a known file size the fit cannot be checked, so the photo counts as out of
        // bounds.
        val fileSize = photoProps.toSize() ?: return true

        val desiredPrintSize = Size(MathUtils.round(coverSizeCm.width * sizePercent.width / 100f),
                MathUtils.round(coverSizeCm.height * sizePercent.height / 100f))
        // params comes from the delegated croppableModel; when there is no crop, scale 1 is
        // assumed.
        val scale = params?.getScale() ?: 1f

        return !ImageFit.isFit(fileSize, desiredPrintSize, scale, rotation)
    }

    /**
     * The write order (id, uri, provider, croppableModel, photoProps) must match the read order in
     * createFromParcel, or fields are read into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(uri)
        ParcelUtils.writeEnum(dest, provider)
        dest.writeParcelable(croppableModel, flags)
        dest.writeParcelable(photoProps, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumCoverPhoto> = object : Parcelable.Creator<AlbumCoverPhoto> {
            override fun createFromParcel(source: Parcel): AlbumCoverPhoto {
                val id = requireNotNull(source.readString()) { "The field `id` must not be null" }
                val uri = requireNotNull(source.readString()) { "The field `uri` must not be null" }
                // A negative ordinal marks a missing provider
                val provider = requireNotNull(source.readInt().takeIf { it > -1 }?.let { PhotoProvider.values()[it] }) {
                    "The field `provider` must not be null"
                }
                // requireNotNull throws IllegalArgumentException if the parcel held null for
                // either nested model.
                val croppableModel = requireNotNull(source.readParcelable<CroppableModel>(CroppableModel::class.java.classLoader))
                val photoProps = requireNotNull(source.readParcelable<PhotoProps>(PhotoProps::class.java.classLoader))
                return AlbumCoverPhoto(id, uri, provider, croppableModel, photoProps)
            }

            override fun newArray(size: Int): Array<AlbumCoverPhoto?> = arrayOfNulls(size)
        }

        /**
         * Keeps the crop params with their scale set to 1f, and carries over rotation and filter.
         */
        private fun createCroppableCopy(photo: AlbumCoverPhoto): CroppableModel {
            val params = photo.params?.let { CropParams.copyWithScale(it, 1f) }
            return DefaultCroppableModel(params, photo.rotation, photo.filter)
        }
    }
}
