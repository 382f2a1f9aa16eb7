package com.valnoro.polabox.datamodel.controllers

import android.os.Parcelable

import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.model.photo.SinglePhoto
import com.valnoro.polabox.datamodel.entity.article.PhotoProps

import common.core.photo.model.PhotoData
import common.core.photo.model.PhotoSource

interface SelectedPhotos : Parcelable {
    fun remove(photoId: String)
    /**
     * Null when the id is not selected. Throws IllegalStateException for local props on a
     * non-local provider.
     */
    fun getPhotoData(photoId: String): PhotoData? =
        getPhoto(photoId)?.let { toPhotoData(it) }
    fun getPhoto(photoId: String): SinglePhoto?
    fun getPhotoIds(): Set<String>
    fun setPhotoHash(photoId: String, hash: String)
    fun getPhotoHash(photoId: String): String?
    fun putPhoto(singlePhoto: SinglePhoto)

    companion object {

        private fun toSourceInfo(props: PhotoProps, provider: PhotoProvider?): PhotoSource {
            // Each PhotoProvider value and null have their branch; the last (Facebook) one, kept from
            // the older providers, is taken by none.
            return when (provider) {
                // A null provider is treated as a hosted remote photo, as is one of the app's own cloud.
                null, PhotoProvider.FOTOM -> when (props) {
                    PhotoProps.Unknown -> PhotoSource.Remote.Hosted(null, null)
                    is PhotoProps.Known.Remote -> PhotoSource.Remote.Hosted(props.width, props.height)
                    is PhotoProps.Known.Local -> throw IllegalStateException("Cannot have a local photo for acmeprint photo")
                }

                PhotoProvider.LOCAL -> when (props) {
                    PhotoProps.Unknown -> PhotoSource.Local(null, null, null, null)
                    is PhotoProps.Known.Remote -> PhotoSource.Local(props.width, props.height, 0, null)
                    is PhotoProps.Known.Local -> PhotoSource.Local(
                        props.width,
                        props.height,
                        props.orientation,
                        props.takenAt
                    )
                }

                PhotoProvider.GOOGLE_PHOTOS -> when (props) {
                    PhotoProps.Unknown -> PhotoSource.Remote.GooglePhotos(null, null)
                    is PhotoProps.Known.Remote -> PhotoSource.Remote.GooglePhotos(props.width, props.height)
                    is PhotoProps.Known.Local -> throw IllegalStateException("Cannot have a local photo for google photo")
                }

                else -> when (props) {
                    PhotoProps.Unknown -> PhotoSource.Remote.Facebook(null, null)
                    is PhotoProps.Known.Remote -> PhotoSource.Remote.Facebook(props.width, props.height)
                    is PhotoProps.Known.Local -> throw IllegalStateException("Cannot have a local photo for facebook photo")
                }
            }
        }

        // A null sha1 on the photo is carried through as is.
        private fun toPhotoData(photo: SinglePhoto) = PhotoData(
            photo.id,
            photo.uri,
            photo.provider,
            photo.sha1,
            toSourceInfo(photo.photoProps, photo.provider)
        )
    }
}
