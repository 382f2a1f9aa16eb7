package com.lanbedor.api.facebook

import app.photo3.PhotoItem
import app.resources6.AlbumSession
import app.resources6.PhotoAlbum
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.lanbedor.api.facebook.resps.FBAlbums
import com.lanbedor.api.facebook.resps.FBPhoto
import com.lanbedor.api.facebook.resps.FBPhotos
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.provider.GalleryEmptyDataException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lifecycle.JsonUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The Facebook photos of the signed-in user as a picker source: the user's albums (with their cover
 * photos, one Graph batch a page) and the photos of the album selected, through [FacebookAPI].
 */
class FacebookPhotoSource : AlbumSession {

    private var albumId: String? = null
    private var albumsAfter: String? = null
    private var photosAfter: String? = null
    private var moreAlbums = false
    private var morePhotos = false

    override fun dispose() = Unit

    override fun needsSignIn(): Boolean = !FacebookAPI.isTokenValid(FacebookAPI.currentAccessToken())

    override fun resetPaging() {
        albumsAfter = null
        photosAfter = null
    }

    override fun hasMoreAlbums(): Boolean = moreAlbums

    override fun selectAlbum(albumId: String) {
        this.albumId = albumId
        photosAfter = null
    }

    override fun hasMorePhotos(): Boolean = morePhotos

    /** A page of albums; the batch's second request gives their cover photos, by id. */
    override suspend fun loadAlbums(): List<PhotoAlbum> = withContext(Dispatchers.Main) {
        var albums: FBAlbums? = null
        var covers: Map<String, FBPhoto> = emptyMap()
        var error: IOException? = null
        suspendCancellableCoroutine<Unit> { continuation ->
            FacebookAPI.loadUserAlbums(
                FacebookAPI.currentAccessToken(), "me", albumsAfter,
                { response -> albums = response.parse<FBAlbums>(FBAlbums::class.java).also { if (it == null) error = response.failure() } },
                // Without any cover the dependent request answers nothing; the albums are still listed.
                { response -> covers = response.parse<Map<String, FBPhoto>>(object : TypeToken<Map<String, FBPhoto>>() {}.type).orEmpty() },
                { continuation.resume(Unit) }
            )
        }
        error?.let { throw it }
        val page = albums ?: throw GalleryEmptyDataException()
        albumsAfter = page.paging?.cursors?.after
        moreAlbums = page.paging?.next != null
        page.data.orEmpty().map { album ->
            PhotoAlbum(
                id = album.id,
                title = album.name.orEmpty(),
                photoCount = album.count,
                coverPhotoPath = album.coverPhotoId?.let { covers[it]?.getMediumUrl(THUMBNAIL_SIZE) }.orEmpty(),
            )
        }
    }

    /** The next page of the selected album's photos, each at its largest size. */
    override suspend fun loadPhotos(): List<PhotoItem> {
        val album = albumId ?: return emptyList()
        val page = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<FBPhotos> { continuation ->
                FacebookAPI.loadAlbumPhotos(FacebookAPI.currentAccessToken(), album, { response ->
                    val photos = response.parse<FBPhotos>(FBPhotos::class.java)
                    if (photos == null) continuation.resumeWithException(response.failure()) else continuation.resume(photos)
                }, photosAfter)
            }
        }
        val photos = page.data.orEmpty()
        if (photos.isEmpty()) throw GalleryEmptyDataException()
        photosAfter = page.paging?.cursors?.after
        morePhotos = page.paging?.next != null
        return photos.map { photo ->
            PhotoItem(
                id = photo.id,
                // No rendition is smaller than the photo's own shorter side: its full-size source.
                uri = photo.getLargeUrl(minOf(photo.width, photo.height)),
                provider = PhotoProvider.FACEBOOK,
                width = photo.width,
                height = photo.height,
                expiresAt = photo.createdTime(),
            )
        }
    }

    private fun <T> GraphResponse.parse(type: java.lang.reflect.Type): T? =
        if (error != null) null else jsonObject?.let { JsonUtils.gson.fromJson<T>(it.toString(), type) }

    private fun GraphResponse.failure(): IOException =
        IOException(error?.errorMessage ?: "Facebook answered nothing", error?.exception)

    /** The photo's creation time ("2024-07-14T10:15:30+0000"), or null when it can't be read. */
    private fun FBPhoto.createdTime(): Long? {
        val value = createdTime ?: return null
        return runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).parse(value)?.time }.getOrNull()
    }

    companion object {
        /** The shorter side, in pixels, that an album cover needs at least. */
        private const val THUMBNAIL_SIZE = 200
    }
}
