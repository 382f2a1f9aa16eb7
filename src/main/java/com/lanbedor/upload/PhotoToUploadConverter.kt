/*
 * Converts a PhotoItem into the LocalMedia that the upload pipeline should handle for this
 * converter's group. Checks run in a fixed order, and the first match wins. A photo already
 * recorded as uploaded in this group comes first, then a Fotom base URL on a non-Fotom photo, then
 * the photo's provider. Fotom and Facebook photos become remote uploads. Local photos get a
 * content type from localUriResolver. Google Photos links past the one-hour cache window are
 * refreshed before use.
 */
package com.lanbedor.upload

import com.lanbedor.model.photo.PhotoProvider
import app.photo2.FotomApi
import googlephotos.GooglePhotosRefresher
import kotlinx.coroutines.runBlocking
import logging.Logger2
import app.media.source.LanbedorRemoteUpload
import app.media.source.GooglePhotoMedia
import app.media.source.LocalMedia
import app.media.source.LocalPhotoMedia
import app.photo3.PhotoItem
import kotlin.time.Duration.Companion.hours

internal class PhotoToUploadConverter(
    private val groupId: String,
    private val uploadOrder: Int,
    val googlePhotosRefresher: GooglePhotosRefresher,
    private val localUriResolver: (String) -> String,
) {
    fun convert(photo: PhotoItem, uploadState: UploadState, productId: String?): LocalMedia {
        val photoId = photo.id
        val groupId = groupId

        // Photo already uploaded in this group
        uploadState.uploadedMedias.forEach { upload ->
            if (upload.id == photoId && upload.groupId == groupId) {
                Logger2.log(
                    tag = "PhotoToUploadConverter",
                    message = "Photo already uploaded - (upload state) Url: ${photo.uri}",
                    throwable = null,
                )
                return createUploadedPhoto(photo)
            }
        }

        // A FOTOM photo is excluded here but still ends up as an uploaded photo through the
        // provider branch below.
        val isFotomUri = photo.uri.startsWith(FotomApi.baseUrl) && photo.provider != PhotoProvider.FOTOM
        if (isFotomUri) {
            // A Fotom URI on a non-Fotom photo is treated as already uploaded
            val error = FotomUriException(
                photo = photo,
                reason = "photo-cloud uri for product $productId",
            )
            // The exception is only attached to the log entry; it is never thrown.
            Logger2.log(
                tag = "PhotoToUploadConverter",
                message = "Photo already uploaded - (isFotomUri) Url: ${photo.uri}",
                throwable = error,
            )
            return createUploadedPhoto(photo)
        }

        return when (photo.provider) {
            PhotoProvider.FOTOM, PhotoProvider.FACEBOOK -> createUploadedPhoto(photo)
            PhotoProvider.LOCAL -> LocalPhotoMedia(
                id = photoId,
                groupId = groupId,
                uri = photo.uri,
                width = photo.width,
                height = photo.height,
                rotation = 0,
                contentType = localUriResolver(photo.uri)
            )

            PhotoProvider.GOOGLE_PHOTOS -> {
                // Example: with createdAt at T and a one-hour window of 3,600,000 ms, the link
                // counts as expired only once the current time is past T+3,600,000, because the
                // comparison is strict.
                val isExpired = photo.createdAt + CACHE_DURATION_MILLIS < System.currentTimeMillis()
                GooglePhotoMedia(
                    id = photoId,
                    groupId = groupId,
                    url = if (isExpired) runBlocking { googlePhotosRefresher.refreshLinkFor(photo) } else photo.uri
                )
            }
        }
    }

    fun createUploadedPhoto(photo: PhotoItem) = LanbedorRemoteUpload(
        id = photo.id,
        groupId = groupId,
        url = photo.uri,
    )

    private companion object {
        // Google Photos links older than one hour are refreshed
        val CACHE_DURATION_MILLIS = 1.hours.inWholeMilliseconds
    }
}
