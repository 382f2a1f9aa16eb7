/*
 * Builds the API picture record for one PhotoItem and reads a Fotom id out of the photo's uri when
 * the uri sits under FotomApi.baseUrl. It also provides the key sanitizer that ContentExporter
 * applies to photo ids. With strict false, a photo without such an id is refused by exception;
 * with strict true, it goes out with a null fotomKey and its own uri.
 */
package app.photos

import app.logging.Logger2
import app.photo2.FotomApi
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.exporters.ExportNotUploadedPhotoException
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFotomPicture
import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal object FotomPictureConverter {

    /**
     * @param strict If set to true, won't throw [ExportNotUploadedPhotoException]
     * when a photo has no fotomId.
     */
    fun toFotomPicture(photo: PhotoItem, strict: Boolean): ApiKustomFotomPicture {
        var fotomId: String? = null
        if (photo.uri.startsWith(FotomApi.baseUrl)) {
            // The id is the last path segment without its extension, so a uri ending in
            // /album/pic42.jpg gives pic42.
            fotomId = photo.uri.substring(photo.uri.lastIndexOf('/') + 1, photo.uri.lastIndexOf('.'))
        }
        val photoId = photo.id
        if (!strict && fotomId == null) throw ExportNotUploadedPhotoException(photoId)
        // A found id replaces the uri with FotomApi.photoUrl of that id; otherwise localUrl keeps
        // the original uri.
        val photoUri: String = fotomId?.let(FotomApi::photoUrl) ?: photo.uri
        // expiresAt is read as epoch milliseconds and formatted in UTC with an offset, so a normal
        // value ends in Z, while the fallback carries no offset. A null expiresAt gives a null
        // creationDate.
        val photoDate: String? = photo.expiresAt?.let {
            try {
                ZonedDateTime
                    .ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC)
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } catch (e: DateTimeException) {
                Logger2.logError("DateConverters", "Error formatting photo date, using default date instead", null)
                "1970-01-01T00:00:00"
            }
        }
        return ApiKustomFotomPicture(
            key = sanitize(photoId),
            widthPx = photo.width,
            heightPx = photo.height,
            fotomKey = fotomId,
            fotomUploadTag = when (photo.provider) {
                PhotoProvider.LOCAL -> "mobile_upload"
                PhotoProvider.GOOGLE_PHOTOS -> "google_photos"
                PhotoProvider.FOTOM -> "lanbedor"
                PhotoProvider.FACEBOOK -> "facebook"
            },
            providerRef = photo.id,
            localUrl = photoUri,
            creationDate = photoDate,
        )
    }

    /**
     * Deletes every character outside ASCII letters, digits, underscore and hyphen, so a.b/c
     * becomes abc, and an id made only of other characters becomes empty.
     */
    fun sanitize(value: String): String = value.replace(invalidCharPattern, "")

    private val invalidCharPattern = "[^0-9a-zA-Z_-]".toRegex()
}
