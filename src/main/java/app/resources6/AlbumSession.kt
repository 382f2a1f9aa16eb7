package app.resources6

import androidx.activity.result.ActivityResult
import app.launcher.ActivityLauncher
import app.photo3.PhotoItem

/**
 * A photo source of the picker (device, Google Photos, photo cloud): the photos of the album
 * selected, page by page, and the sign-in it may need first.
 */
interface AlbumSession {
    /** Releases what the source holds (bindings, cached albums). */
    fun dispose()

    /** True while the source can't list anything before the user signs in. */
    fun needsSignIn(): Boolean

    /** Restarts the selected album from its first page. */
    fun resetPaging()

    /** The next page of the source's albums (the first page after [resetPaging]). */
    suspend fun loadAlbums(): List<PhotoAlbum>

    /** True while the source has album pages left to load. */
    fun hasMoreAlbums(): Boolean = false

    fun selectAlbum(albumId: String)

    /** The next page of the selected album's photos. */
    suspend fun loadPhotos(): List<PhotoItem>

    fun hasMorePhotos(): Boolean

    /** Every photo of [albumId], read page by page; the album stays selected. */
    suspend fun getPhotos(albumId: String): List<PhotoItem> {
        selectAlbum(albumId)
        val photos = ArrayList<PhotoItem>()
        do {
            val page = loadPhotos()
            photos.addAll(page)
        } while (page.isNotEmpty() && hasMorePhotos())
        return photos
    }

    /** The handler of the sign-in screen's result; null for sources without sign-in. */
    fun activityResultHandler(): ((ActivityResult) -> Unit)? = null

    /** Sources without a sign-in screen have nothing to launch and keep no launcher. */
    fun setAuthListener(listener: ActivityLauncher) = Unit
}
