package document

import app.googlephotos.api.GooglePhotosApi

/**
 * Gives fresh links to Google Photos items: the links Google hands out expire, so a photo picked
 * from Google Photos gets a new one before (or after a failed) upload.
 */
open class DocumentRenderer(val api: GooglePhotosApi) {

    /** The item's current base url. */
    suspend fun refreshUrl(mediaItemId: String): String = api.getMediaItem(mediaItemId).baseUrl
}
