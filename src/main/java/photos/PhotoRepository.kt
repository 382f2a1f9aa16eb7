/*
 * Stores photos for one articleId in a PhotoStore behind ContentPageSource. Reads run on
 * Dispatchers.IO and are mapped into PhotoItem, and fetchPhoto throws when the store has no row.
 * Writes skip photos whose stored provider is FOTOM, so a FOTOM entry stays fixed once saved.
 * savePhoto needs an existing row: it fetches it, then inserts a StorePhoto with the new uri and
 * provider, keeping the width and height.
 */
package photos

import android.content.Context
import app.media.source.RemoteMedia
import app.photo3.PhotoItem
import app.photomapping.toStorePhoto
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoRepository(
    val context: Context,
    val articleId: String
) : ContentPageSource {
    private val localSource = PhotoStore(context)

    override suspend fun fetchPhoto(photoId: String): PhotoItem {
        val localPhoto = withContext(Dispatchers.IO) {
            localSource.getPhotoSingle(articleId, photoId)
        }
        requireNotNull(localPhoto) { "Unable to retrieve photo with id $photoId" }
        return PhotoItem(
            id = localPhoto.id,
            uri = localPhoto.uri,
            provider = localPhoto.provider,
            width = localPhoto.widthPx,
            height = localPhoto.heightPx,
        )
    }

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            app.selection.photos.DeleteAllPhotosJob(localSource).execute()
        }
    }

    override suspend fun savePhotoEntry(photo: PhotoItem) {
        val storePhoto = photo.toStorePhoto(articleId)
        val existingPhoto = withContext(Dispatchers.IO) {
            localSource.getPhotoSingle(articleId, photo.id)
        }

        // Photos already coming from Fotom are never overwritten
        if (existingPhoto?.provider == PhotoProvider.FOTOM) return

        // The insert runs on the caller's dispatcher, unlike the read above it.
        localSource.insertPhoto(storePhoto)
    }

    override suspend fun savePhoto(photoId: String, provider: PhotoProvider, photoUri: String) {
        val photo = fetchPhoto(photoId)

        if (photo.provider == PhotoProvider.FOTOM) return

        localSource.insertPhoto(
            StorePhoto(
                selectionId = articleId,
                id = photoId,
                uri = photoUri,
                provider = provider,
                widthPx = photo.width,
                heightPx = photo.height,
                takenAt = System.currentTimeMillis(),
                createdAt = photo.createdAt
            )
        )
    }

    override suspend fun savePhotoRequest(media: RemoteMedia) {
        // Media type is not checked here, so any RemoteMedia is saved as FOTOM. An id with no
        // stored row throws through fetchPhoto.
        savePhoto(media.id, PhotoProvider.FOTOM, media.url)
    }
}
