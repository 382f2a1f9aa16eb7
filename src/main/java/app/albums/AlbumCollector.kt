/*
 * Builds one PhotoAlbum per media bucket. loadAlbums passes in bucket rows, and for each new
 * bucket id loadAlbum reads the display name, queries that bucket's images newest first to pick a
 * cover, then queries again to count the images whose MIME type is not excluded. Albums collect in
 * albumsById in the order they were first seen. The caller resumes the held continuation once
 * every row is read. Failures are logged: a missing name falls back to a numbered untitled label,
 * a failed cover query leaves the path empty and a failed count query leaves the count at zero.
 */
package app.albums

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import app.resources6.PhotoAlbum
import app.resources6.StringIds
import app.util2.Logger2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class AlbumCollector(
    val resolver: ContentResolver,
    val continuation: Continuation<List<PhotoAlbum>>,
) {
    /**
     * Keyed by bucket id, so later rows of the same bucket are skipped, and insertion order keeps
     * the sort order of the bucket cursor.
     */
    val albumsById = LinkedHashMap<String, PhotoAlbum>()
    /**
     * Next number for the untitled label; it starts at 1 and rises once per fallback, so two
     * nameless buckets get 1 and then 2.
     */
    var untitledCount = 1

    fun loadAlbum(
        bucketCursor: Cursor,
        ctx: Context,
        bucketId: String,
    ): PhotoAlbum {
        var bucketName = "Uninitialized"
        var colIndex = Int.MAX_VALUE
        try {
            colIndex =
                bucketCursor.getColumnIndexOrThrow("bucket_display_name")
            bucketName = bucketCursor.getString(colIndex)
            if (bucketName == null) {
                throw IllegalArgumentException("Required value was null.")
            }
        } catch (e: Exception) {
            Logger2.error(
                "PhoneAlbumsLoader",
                "Unable to retrieve album name: Column index = $colIndex, Retrieved bucket name = $bucketName",
                e,
            )
            bucketName =
                ctx.getString(
                    StringIds.gallery_untitled_album,
                    untitledCount++,
                )
        }

        // The cursor sits in a holder declared outside the try, so the finally block can close it
        // even when the query or the scan throws.
        val cover = Ref.ObjectRef<Cursor?>()
        val coverId = Ref.ObjectRef<Long?>()
        try {
            cover.element =
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ITEM_PROJECTION,
                    "bucket_id=?",
                    arrayOf(bucketId),
                    "datetaken DESC",
                )
            val coverCursor = cover.element
            if (coverCursor != null && coverCursor.moveToFirst()) {
                // The cover is the newest row whose MIME type is known and not excluded.
                val columnIndex = coverCursor.getColumnIndex("mime_type")
                var found = false
                while (!found && !coverCursor.isAfterLast) {
                    val mimeType = coverCursor.getString(columnIndex)
                    found = mimeType != null && !AlbumRepository.excludedMimeTypes.contains(mimeType)
                    if (!found) coverCursor.moveToNext()
                }
                // If every row has a null or excluded type, coverId stays null and coverPath below
                // becomes empty.
                if (found) coverId.element = coverCursor.getLong(coverCursor.getColumnIndexOrThrow("_id"))
            }
        } catch (e: Exception) {
            Logger2.error(
                "PhoneAlbumsLoader",
                "Error loading local provider albums",
                e,
            )
        } finally {
            cover.element?.close()
        }

        val coverUri =
            coverId.element?.let {
                ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    it,
                )
            }
        val coverPath = coverUri?.toString() ?: ""

        val counter = Ref.IntRef()
        var where = "bucket_id=?"
        // Each excluded type adds one inequality, so with excluded types a and b the selection is
        // bucket_id=? AND mime_type<>'a' AND mime_type<>'b'.
        for (mime in AlbumRepository.excludedMimeTypes) {
            where = where + " AND mime_type<>'" + mime + "'"
        }
        var itemCursor: Cursor? = null
        try {
            itemCursor =
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ITEM_PROJECTION,
                    where,
                    arrayOf(bucketId),
                    null,
                )
            if (itemCursor != null && itemCursor.moveToFirst()) {
                // The count stays 0 when the cursor is null or empty or the query throws.
                counter.element = itemCursor.count
            }
        } catch (e: Exception) {
            Logger2.error(
                "PhoneAlbumsLoader",
                "Error loading local provider album identified by id `$bucketName`",
                e,
            )
        } finally {
            itemCursor?.close()
        }

        return PhotoAlbum(bucketId, bucketName, counter.element, coverPath)
    }

    companion object {
        /**
         * Columns read by both the cover query and the count query.
         */
        val ITEM_PROJECTION =
            arrayOf(
                "_id",
                "mime_type",
            )
        /**
         * Columns of the bucket cursor that loadAlbums walks and hands to loadAlbum.
         */
        val BUCKET_PROJECTION =
            arrayOf(
                "bucket_display_name",
                "bucket_id",
            )
    }
}
