/*
 * Keeps photos in a process-local map and serves them through ContentPageSource. Lookups compare
 * sanitized ids, and writes leave any stored FOTOM entry untouched. savePhoto looks up the current
 * entry, then replaces it with a copy that carries the new uri and provider. savePhotoRequest
 * passes only PHOTO media into it, tagged FOTOM.
 */
package photos

import app.media.source.MediaKind
import app.media.source.RemoteMedia
import app.photo3.PhotoItem
import app.photos.FotomPictureConverter
import com.lanbedor.model.photo.PhotoProvider

class InMemoryPhotoRepository : ContentPageSource {
    private val photosById = mutableMapOf<String, PhotoItem>()

    /**
     * Scans all entries, and the first sanitized match in insertion order wins; no match throws
     * IllegalArgumentException.
     */
    override suspend fun fetchPhoto(photoId: String): PhotoItem {
        // Ids are compared in their sanitized form
        return requireNotNull(
            photosById
                .filterKeys { FotomPictureConverter.sanitize(it) == FotomPictureConverter.sanitize(photoId) }
                .values
                .firstOrNull()
        )
    }

    override suspend fun clearCache() {
        photosById.clear()
    }

    override suspend fun savePhotoEntry(photo: PhotoItem) {
        val existingPhoto = photosById[photo.id]
        // Photos already coming from Fotom are never overwritten
        if (existingPhoto?.provider == PhotoProvider.FOTOM) return

        photosById[photo.id] = photo
    }

    override suspend fun savePhoto(photoId: String, provider: PhotoProvider, photoUri: String) {
        val photo = fetchPhoto(photoId)

        if (photo.provider == PhotoProvider.FOTOM) return

        // Keyed by the stored id rather than photoId, so a sanitized match replaces that entry
        // instead of adding a new one.
        photosById[photo.id] = PhotoItem(
            id = photo.id,
            uri = photoUri,
            provider = provider,
            width = photo.width,
            height = photo.height,
            expiresAt = photo.expiresAt
        )
    }

    override suspend fun savePhotoRequest(media: RemoteMedia) {
        if (media.type != MediaKind.PHOTO) return
        savePhoto(media.id, PhotoProvider.FOTOM, media.url)
    }
}
