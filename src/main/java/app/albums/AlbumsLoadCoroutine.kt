/*
 * Rebuilds the repository's album list. A suspended block walks the bucket cursor, lets
 * AlbumCollector load one album per distinct bucket id and resumes with those albums. A count
 * query over every image that is not excluded then forms an emulated all-photos album, which is
 * placed first. The repository's albums list is cleared and refilled, so the caller gets that same
 * shared list back.
 */
package app.albums

import android.database.Cursor
import android.provider.MediaStore
import app.resources6.PhotoAlbum
import app.resources6.StringIds
import app.util2.Logger2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun loadAlbums(repository: AlbumRepository): MutableList<PhotoAlbum> {
    // The collector resumes the continuation with the albums it gathered from the bucket cursor.
    val albums =
        suspendCoroutine<List<PhotoAlbum>> { continuation ->
            val ctx = repository.context
            val resolver = ctx.contentResolver
            val collector = AlbumCollector(resolver, continuation)

            var cursor: Cursor? = null
            try {
                // The CASE sort puts rows from the bucket named Camera before all others, so
                // Camera's album comes first and supplies the all-photos cover.
                cursor =
                    resolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        AlbumCollector.BUCKET_PROJECTION,
                        null,
                        null,
                        " CASE bucket_display_name WHEN  'Camera' THEN 1 ELSE 2 END ",
                    )
                // An empty cursor fails moveToFirst, so rows are read only when at least one
                // bucket row exists; the first row of each bucket id loads its album, and a row
                // that fails is logged and skipped.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        try {
                            val bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"))
                            if (!collector.albumsById.containsKey(bucketId)) {
                                collector.albumsById[bucketId!!] = collector.loadAlbum(cursor, ctx, bucketId)
                            }
                        } catch (e: Exception) {
                            Logger2.logError("PhoneAlbumsLoader", "Error loading album", e)
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                Logger2.error(
                    "PhoneAlbumsLoader",
                    "Error loading local provider albums",
                    e,
                )
            } finally {
                cursor?.close()
            }

            // Resumes only after the cursor is closed. If the bucket query throws, it resumes with
            // whatever albums were loaded before the failure, which may be none.
            collector.continuation.resume(ArrayList(collector.albumsById.values))
        }

    val ctx = repository.context
    val totalTitle = ctx.getString(StringIds.selection_albums_gallery)
    // With excluded types a and b the selection is mime_type<>'a' AND mime_type<>'b'.
    val selection = AlbumRepository.excludedMimeTypes.joinToString(" AND ", transform = MimeTypeFilter)
    // Number of images whose MIME type is not excluded
    val totalCount =
        ctx.contentResolver
            .query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                AlbumCollector.ITEM_PROJECTION,
                selection,
                null,
                null,
            ).use { c ->
                if (c == null) {
                    0
                } else {
                    c.moveToFirst()
                    c.count
                }
            }
    val totalAlbum =
        PhotoAlbum(
            "ALL_PHOTOS_EMULATED_BUCKET",
            totalTitle,
            totalCount,
            albums.firstOrNull()?.coverPhotoPath ?: "",
        )
    val albumOut = repository.albums
    // Clearing first keeps repeated loads from stacking duplicate albums in the shared list.
    albumOut.clear()
    albumOut.add(totalAlbum)
    albumOut.addAll(albums)
    return albumOut
}
