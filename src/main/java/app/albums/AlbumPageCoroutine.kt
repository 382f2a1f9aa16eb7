/*
 * Loads the next page of up to 50 images for the repository's current bucket and returns only the
 * rows whose MIME type is not excluded. It advances pageIndex before it queries and filters by the
 * album's title unless the bucket is the emulated all-photos bucket. The number of rows it keeps
 * is added to itemCount.
 */
package app.albums

import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

suspend fun loadAlbumPage(repository: AlbumRepository): List<Any> {
    if (!repository.hasMorePages()) {
        return emptyList()
    }
    val bucket = repository.bucket
    // A bucket with no matching album returns an empty list without advancing pageIndex.
    val album = repository.albums.firstOrNull { it.id == bucket } ?: return emptyList()
    val page = repository.pageIndex + 1
    repository.pageIndex = page

    // The emulated all-photos bucket gets a null selection, so the query covers every image.
    val (bucketClause, selectionArgs) =
        if (bucket != "ALL_PHOTOS_EMULATED_BUCKET") {
            "bucket_display_name=?" to arrayOf(album.title)
        } else {
            null to null
        }

    val ctx = repository.context
    val cursor =
        if (Build.VERSION.SDK_INT >= 30) {
            ctx.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                AlbumRepository.PROJECTION,
                Bundle().apply {
                    putInt(
                        "android:query-arg-limit",
                        50,
                    )
                    putInt("android:query-arg-offset", page * 50)
                    putStringArray(
                        "android:query-arg-sort-columns",
                        arrayOf("datetaken"),
                    )
                    // Direction 1 is descending, which matches the DESC order in the older branch.
                    putInt(
                        "android:query-arg-sort-direction",
                        1,
                    )
                    putString(
                        "android:query-arg-sql-selection",
                        bucketClause,
                    )
                    putStringArray(
                        "android:query-arg-sql-selection-args",
                        selectionArgs,
                    )
                },
                null,
            )
        } else {
            ctx.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                AlbumRepository.PROJECTION,
                bucketClause,
                selectionArgs,
                "datetaken DESC LIMIT 50 OFFSET " + page * 50,
            )
        }

    val out = ArrayList<Any>()
    cursor?.use { c ->
        if (c.isAfterLast) {
            c.moveToFirst()
        }
        c.moveToPrevious()
        val count = c.count
        if (count > 0) {
            val typeCol = c.getColumnIndex("mime_type")
            // Rewinds to before the first row, so moveToNext visits every row whatever the earlier
            // moves did.
            c.moveToPosition(-1)
            while (c.moveToNext()) {
                val mime = c.getString(typeCol)
                if (mime != null && !AlbumRepository.excludedMimeTypes.contains(mime)) {
                    AlbumRepository.addItem(out, c)
                }
            }
        }
    }
    // itemCount grows only by the rows that were kept, not by every row the cursor returned.
    repository.itemCount = repository.itemCount + out.size
    return out
}
