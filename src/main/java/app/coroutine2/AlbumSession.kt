package app.coroutine2

import app.photo3.PhotoItem
import app.resources6.PhotoAlbum

/**
 * A photo source of the picker that lists its albums, then the photos of the album selected,
 * page by page.
 */
interface AlbumSession {
    suspend fun loadGalleriesSuspend(): List<PhotoAlbum>

    suspend fun loadMorePhotosSuspend(): List<PhotoItem>

    fun selectAlbum(albumId: String)

    /** Ends the session (the upload service binding it holds is released). */
    fun dispose()

    fun isLoading(): Boolean

    fun isRefreshing(): Boolean

    fun hasMorePhotos(): Boolean

    fun hasNextPage(): Boolean

    fun getRetryAction(): ((Any?) -> Any?)?

    fun onPause()

    fun onResume()

    fun setCallback(callback: Any?)

    fun getSelectionFor(id: String, item: Any?): Any?
}
