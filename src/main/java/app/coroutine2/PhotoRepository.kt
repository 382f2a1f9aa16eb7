/*
 * Reads the user's galleries from a remote photo cloud and pages through the photos of one
 * selected gallery, keeping both in memory. loadPhotos fills the gallery cache when it is empty.
 * Then loadMorePhotos fetches the next page of the album chosen with selectAlbum, until the loaded
 * count reaches that album's photo count. Every request needs the gallery token from the current
 * session. Construction binds an upload service connection and dispose unbinds it.
 */
package app.coroutine2

import android.content.Context
import android.os.Build
import app.photo2.FotomApi
import app.auth.FotomAuthFactory
import app.photo2.FotomService
import app.photo3.PhotoItem
import app.resources6.PhotoAlbum
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.session.ApiStateManager
import app.upload.service.UploadServiceConnection
import app.api3.ApiHelpers
import api.MissingApiFieldMessage
import com.lanbedor.api.fotom.model.RemoteGallery
import com.lanbedor.api.fotom.model.RemoteGalleryPhotos
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoRepository(private val context: Context) : AlbumSession, app.resources6.AlbumSession {

    /**
     * Set only by selectAlbum; while it is null, paging finds no album and returns nothing.
     */
    private var currentGalleryId: String? = null
    private val loadedPhotos = ArrayList<PhotoItem>()
    /**
     * Holds the last page fetched. selectAlbum sets it to 0 and each load increments it before
     * fetching, so the first request after selecting asks for page 1.
     */
    private var loadedPage: Int = -1
    private val loadedGalleries = ArrayList<PhotoAlbum>()

    /**
     * This is read in init, so the connection is built during construction; it is declared above
     * init so that its delegate already exists by then.
     */
    private val fotomSession: UploadServiceConnection by lazy {
        DependencyProvider(this, 1).invoke() as UploadServiceConnection
    }

    init {
        fotomSession.bindService(context)
    }

    /**
     * Builds a new client on each call, with a user agent that carries the device's SDK level and
     * release.
     */
    internal fun createClient(): FotomService {
        val userAgent = "Printzy/android/2024.9.2 (Android; ${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE})"
        return FotomApi.createService(userAgent, FotomAuthFactory::createFotomAuth)
    }

    /**
     * Requests one gallery page on the IO dispatcher and maps each photo to a PhotoItem. A missing
     * session token throws IllegalArgumentException. A null photo list, hash, width or height
     * throws IllegalStateException.
     */
    suspend fun fetchPhotos(galleryId: String, page: Int): List<PhotoItem> {
        val response = ApiHelpers.requestPayload(
            Dispatchers.IO,
            { createClient().getGalleryPhotos(galleryId, ApiStateManager.session?.fotomGalleryToken ?: throw IllegalArgumentException("Required value was null."), page, 20) },
            ErrorMessageProvider.photosNotNullMessage
        ) as RemoteGalleryPhotos
        return (response.photos ?: throw IllegalStateException(MissingApiFieldMessage().toString())).map { photo ->
            val imageId = photo?.hash ?: throw IllegalStateException(ErrorMessageProvider.hashNullMessage().toString())
            PhotoItem(
                id = imageId,
                uri = FotomApi.photoUrl(imageId),
                provider = PhotoProvider.FOTOM,
                width = (photo?.widthPx ?: throw IllegalStateException(ErrorMessageProvider.widthNullMessage().toString())).toInt(),
                height = (photo?.heightPx ?: throw IllegalStateException(ErrorMessageProvider.heightNullMessage().toString())).toInt()
            )
        }
    }

    /**
     * Runs on IO and replaces the gallery cache with the fresh list; each gallery needs its date,
     * photo count and cover id, or IllegalStateException is thrown.
     */
    private suspend fun fetchGalleries(): List<PhotoAlbum> {
        return withContext(Dispatchers.IO) {
            val response = ApiHelpers.requestPayload(
                Dispatchers.IO,
                { createClient().getUserGalleries(ApiStateManager.session?.fotomGalleryToken ?: throw IllegalArgumentException("Required value was null.")) },
                ErrorMessageProvider.galleriesNotNullMessage
            ) as List<RemoteGallery>
            val albums = response.map { gallery ->
                val name = gallery.date ?: throw IllegalStateException(MissingApiFieldMessage().toString())
                val id = gallery.date ?: throw IllegalStateException(MissingApiFieldMessage().toString())
                val photoCount = (gallery.photoCount ?: throw IllegalStateException(MissingApiFieldMessage().toString())).toInt()
                val coverUrl = FotomApi.photoUrl(gallery.coverId ?: throw IllegalStateException(MissingApiFieldMessage().toString()))
                PhotoAlbum(title = name, id = id, photoCount = photoCount, coverPhotoPath = coverUrl)
            }
            loadedGalleries.clear()
            loadedGalleries.addAll(albums)
            albums
        }
    }

    /**
     * Fetches the next page of the selected album and appends it. Returns an empty list, without
     * moving the page counter, when the album is exhausted or absent from the gallery cache.
     */
    private suspend fun loadMorePhotos(): List<PhotoItem> {
        return withContext(Dispatchers.IO) {
            if (!hasMorePhotos()) {
                return@withContext emptyList()
            }
            val gallery = loadedGalleries.firstOrNull { it.id == currentGalleryId } ?: return@withContext emptyList()
            loadedPage++
            fetchPhotos(gallery.id, loadedPage).also { photos ->
                loadedPhotos.addAll(photos)
            }
        }
    }

    override suspend fun loadGalleriesSuspend(): List<PhotoAlbum> {
        return fetchGalleries()
    }

    override suspend fun loadAlbums(): List<PhotoAlbum> = loadGalleriesSuspend()

    override suspend fun loadMorePhotosSuspend(): List<PhotoItem> {
        return loadMorePhotos()
    }

    /**
     * Switches albums and rewinds paging; the gallery cache stays.
     */
    override fun selectAlbum(albumId: String) {
        currentGalleryId = albumId
        loadedPhotos.clear()
        loadedPage = 0
    }

    override fun dispose() {
        fotomSession.unbindService(context)
    }

    override fun isLoading(): Boolean = false

    override fun isRefreshing(): Boolean = false

    // An album that is not loaded yet is assumed to still have photos to fetch.
    override fun hasMorePhotos(): Boolean {
        // With a photoCount of 45, 40 loaded photos give true and 45 give false.
        val gallery = loadedGalleries.firstOrNull { it.id == currentGalleryId }
        return if (gallery != null) loadedPhotos.size < gallery.photoCount else true
    }

    override fun hasNextPage(): Boolean = false

    /** The photo cloud lists nothing until the session holds its gallery token. */
    override fun needsSignIn(): Boolean = ApiStateManager.session?.fotomGalleryToken == null

    /**
     * Clears the loaded photos and the page for the current album; does nothing if no album was
     * chosen.
     */
    override fun resetPaging() {
        currentGalleryId?.let(::selectAlbum)
    }

    /** The galleries are read first, as the selected album's paging needs its photo count. */
    override suspend fun loadPhotos(): List<PhotoItem> {
        // An empty gallery list from the server leaves the cache empty, so every call then fetches
        // the galleries again.
        if (loadedGalleries.isEmpty()) fetchGalleries()
        return loadMorePhotos()
    }

    override fun getRetryAction(): ((Any?) -> Any?)? = null

    override fun onPause() {}

    override fun onResume() {}

    override fun setCallback(callback: Any?) {}

    override fun getSelectionFor(id: String, item: Any?): Any? = null

    companion object {
        /**
         * Icon and title resources for this source, shared by all instances.
         */
        val iconRes: Int = DrawableIds.ic_image_16
        val titleRes: Int = StringIds.calendar_photos
    }
}
