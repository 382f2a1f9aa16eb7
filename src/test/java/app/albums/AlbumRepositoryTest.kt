/*
 * Runs the device photo source against an in-memory media store that Robolectric registers under
 * the MediaStore authority. Four images go into two buckets, one of them a GIF. The test checks
 * the album list, with an emulated all-photos entry first, then its titles, counts and cover. It
 * also checks one album's photos, newest taken first, with sizes turned for orientation, and that
 * getPhotos gives the same ids as loadBucketItems.
 */
package app.albums

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import app.photo3.PhotoItem
import com.lanbedor.model.photo.PhotoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Device tab: the picker's local source lists the device's albums, then an album's photos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumRepositoryTest {

    /** The device's media store, holding what the run inserts. */
    class MediaStoreImages : ContentProvider() {
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // create(null) opens an in-memory database, so every provider instance starts with an
            // empty images table.
            db = SQLiteDatabase.create(null)
            // Only these MediaStore columns exist, so a query that projects or filters on any
            // other column fails in SQLite.
            db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, mime_type TEXT, width INTEGER, height INTEGER, orientation INTEGER, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT)")
            return true
        }
        /**
         * The URI is ignored: every URI under the authority reads this one table, and projection,
         * selection, arguments and sort order go to SQLite unchanged.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query("images", projection, selection, args, null, null, sort)
        /**
         * The returned URI carries the new row id, which the helper reads back with parseId.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Inserts a 400x300 image with the given type, date taken, bucket and orientation, which
     * defaults to 0, and returns its row id.
     */
    private fun insert(app: Application, mime: String, taken: Long, bucket: String, name: String, orientation: Int = 0): Long {
        val values = ContentValues().apply {
            put("mime_type", mime); put("width", 400); put("height", 300); put("orientation", orientation)
            put("datetaken", taken); put("bucket_id", bucket); put("bucket_display_name", name)
        }
        return ContentUris.parseId(app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!)
    }

    @Test
    fun deviceSourceListsAlbumsThenTheirPhotos() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The provider must be registered before the inserts, so that EXTERNAL_CONTENT_URI
        // resolves to it.
        Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        insert(app, "image/jpeg", 1, "b2", "Screenshots")
        // Dates taken run from 1 to 4, so the GIF is the newest, then the PNG (3), then this JPEG
        // (2).
        val older = insert(app, "image/jpeg", 2, "b1", "Camera", orientation = 90)
        val newer = insert(app, "image/png", 3, "b1", "Camera")
        insert(app, "image/gif", 4, "b1", "Camera")

        val repository = AlbumRepository(app)
        val albums = loadAlbums(repository)
        // "All photos" first, then the camera; animations are left out of counts and covers.
        assertEquals(listOf("ALL_PHOTOS_EMULATED_BUCKET", "b1", "b2"), albums.map { it.id })
        assertEquals(listOf("All photos", "Camera", "Screenshots"), albums.map { it.title })
        // Counts leave out the GIF: 3 for all photos (two Camera plus one Screenshots), then 2 and
        // 1.
        assertEquals(listOf(3, 2, 1), albums.map { it.photoCount })
        // The Camera cover is the newest non-GIF image, the PNG taken at 3, given as a content URI
        // with its row id.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newer).toString(), albums[1].coverPhotoPath)

        val photos = loadBucketItems(repository, "b1").map { it as PhotoItem }
        // Photo ids are row ids as strings, newest taken first, with the GIF left out.
        assertEquals(listOf(newer.toString(), older.toString()), photos.map { it.id })
        assertEquals(PhotoProvider.LOCAL, photos[0].provider)
        // The photo turned a quarter is given upright.
        assertEquals(300 to 400, photos[1].width to photos[1].height)
        // The picker reads the same album through its photo-source interface.
        assertEquals(listOf(newer.toString(), older.toString()), repository.getPhotos("b1").map { it.id })
    }
}
