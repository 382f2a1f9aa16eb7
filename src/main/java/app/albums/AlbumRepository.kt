package app.albums

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import app.photo3.PhotoItem
import app.resources6.AlbumSession
import app.resources6.PhotoAlbum
import com.lanbedor.model.photo.PhotoProvider

/**
 * The picker's device source: the MediaStore's images as albums (all photos first, then one per
 * bucket), and the photos of the album selected, read 50 at a time.
 */
class AlbumRepository(val context: Context) : AlbumSession {
    val albums = ArrayList<PhotoAlbum>()
    var bucket: String? = null
    var pageIndex = -1
    var itemCount = 0
    private var exhausted = false

    /** Selects [bucket] and restarts its paging from the first page. */
    fun resetBucket(bucket: String) {
        this.bucket = bucket
        pageIndex = -1
        itemCount = 0
        exhausted = false
    }

    /** More pages while fewer photos were read than the album counts and the last page was not empty. */
    fun hasMorePages(): Boolean {
        val album = albums.firstOrNull { it.id == bucket } ?: return false
        return !exhausted && itemCount < album.photoCount
    }

    suspend fun loadNextPage(): List<Any> = loadAlbumPage(this).also { if (it.isEmpty()) exhausted = true }

    override fun dispose() = albums.clear()

    /** The device's photos need no sign-in: the screen asks for the storage permission. */
    override fun needsSignIn(): Boolean = false

    override fun resetPaging() {
        bucket?.let(::resetBucket)
    }

    override fun selectAlbum(albumId: String) = resetBucket(albumId)

    /** All the device's photos first, then one album per bucket. */
    override suspend fun loadAlbums(): List<PhotoAlbum> = app.albums.loadAlbums(this)

    /** The albums are read first, as an album's paging needs its photo count. */
    override suspend fun loadPhotos(): List<PhotoItem> {
        if (albums.isEmpty()) loadAlbums(this)
        return loadNextPage().filterIsInstance<PhotoItem>()
    }

    override fun hasMorePhotos(): Boolean = hasMorePages()

    companion object {
        /** Images the picker leaves out (animations can't be printed). */
        val excludedMimeTypes = listOf("image/gif")

        val PROJECTION = arrayOf("_id", "mime_type", "width", "height", "orientation", "datetaken", "bucket_display_name")

        /** Adds the photo of the cursor's current row to [out]. */
        fun addItem(out: MutableList<Any>, cursor: Cursor) {
            val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            // A photo turned a quarter is shown with its sides swapped.
            val orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"))
            val width = cursor.getInt(cursor.getColumnIndexOrThrow("width"))
            val height = cursor.getInt(cursor.getColumnIndexOrThrow("height"))
            val turned = orientation % 180 != 0
            out.add(PhotoItem(id.toString(), uri.toString(), PhotoProvider.LOCAL, if (turned) height else width, if (turned) width else height))
        }
    }
}
