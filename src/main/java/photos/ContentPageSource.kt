package photos

import app.media.source.RemoteMedia
import app.photo3.PhotoItem
import com.lanbedor.model.photo.PhotoProvider

/** Where a customization finds the photos its slots name, by photo id. */
interface ContentPageSource {
    /** The stored photo; throws when none has that id. */
    suspend fun fetchPhoto(photoId: String): PhotoItem

    suspend fun clearCache()

    /** Keeps [photo]; a photo already coming from the photo cloud is left as it is. */
    suspend fun savePhotoEntry(photo: PhotoItem)

    /** Points the stored photo at [photoUri] from [provider]. */
    suspend fun savePhoto(photoId: String, provider: PhotoProvider, photoUri: String)

    /** Records the uploaded [media] as the cloud copy of its photo. */
    suspend fun savePhotoRequest(media: RemoteMedia)
}
