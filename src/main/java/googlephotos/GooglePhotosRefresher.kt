package googlephotos

import app.photo3.PhotoItem

/** Gives a fresh link for a Google Photos photo whose link may have expired. */
interface GooglePhotosRefresher {
    suspend fun refreshLinkFor(photo: PhotoItem): String
}
