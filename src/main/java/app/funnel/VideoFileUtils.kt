/*
 * Copies a picked video into videoFolder as video_<articleId>_<name>.mp4 and returns that file's
 * absolute path. Document uris are read through a file descriptor. Other uris are queried for
 * their _data column, which gives a file system path that is read directly. copyStream does the
 * byte copy for both routes.
 */
package app.funnel

import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date

object VideoFileUtils {
    val NON_ALNUM_PATTERN = "[^a-zA-Z0-9]".toRegex()
    fun copyVideoToFile(
        activity: VideoFunnelActivity,
        videoFolder: File,
        articleId: String,
        publicUri: Uri
    ): String {

        // The name is the uri path's last segment, or the current date when the uri has no path.
        // Stripping non-alphanumerics turns a segment such as clip-01.mp4 into clip01mp4.
        val derivedName = publicUri.path?.split("/")?.lastOrNull() ?: Date().toString()

        val vn = derivedName.replace(NON_ALNUM_PATTERN, "")
        val vf = File(videoFolder, "video_${articleId}_${vn}.mp4")

        var cursor: Cursor? = null
        try {
            when {
                DocumentsContract.isDocumentUri(activity, publicUri) -> {
                    activity.contentResolver.openFileDescriptor(publicUri, "r")?.use { img ->
                        copyStream(FileInputStream(img.fileDescriptor), vf)
                        img.close()
                    }
                }

                else -> {
                    val proj = arrayOf("_data")
                    cursor = activity.contentResolver.query(publicUri, proj, null, null, null)

                    checkNotNull(cursor) { "Cursor is null" }

                    val column_index = cursor.getColumnIndexOrThrow("_data")
                    cursor.moveToFirst()

                    val sourceFilename = Uri.parse(cursor.getString(column_index)!!).path
                    checkNotNull(sourceFilename) { "source Uri has no path" }
                    val source = File(sourceFilename)
                    copyStream(FileInputStream(source), vf)
                }
            }
        } finally {
            // The cursor is closed even when the query, the column lookup or the copy throws.
            cursor?.close()
        }
        return vf.absolutePath
    }

    fun copyStream(stream: FileInputStream, file: File) {
        // Transfers source.size() bytes from position 0 into the file. FileOutputStream truncates
        // the file first, so an existing file of the same name is replaced.
        stream.getChannel().use { source ->
            FileOutputStream(file).channel.use { dest ->
                dest.transferFrom(source, 0, source.size())
            }
        }
    }
}
