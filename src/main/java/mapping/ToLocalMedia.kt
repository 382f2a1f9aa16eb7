package mapping

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import app.media.source.GooglePhotoMedia
import app.media.source.LocalMedia
import app.media.source.LocalPhotoMedia
import com.lanbedor.upload.storage.UploadPhotoEntity
import com.lanbedor.upload.storage.UploadPhotoType
import java.io.File

/**
 * The media to upload again from a stored row, or null when it can't be read any more (a device
 * photo deleted since) or is already on the photo cloud.
 */
internal fun UploadPhotoEntity.toLocalMedia(contentResolver: ContentResolver): LocalMedia? = when (type) {
    UploadPhotoType.LOCAL -> runCatching { contentResolver.getType(Uri.parse(uri)) ?: fileContentType(uri) }.getOrNull()?.let { contentType ->
        LocalPhotoMedia(id, groupId, uri, width, height, 0, contentType)
    }
    UploadPhotoType.GOOGLE -> GooglePhotoMedia(id, groupId, uri)
    UploadPhotoType.FOTOM -> null
}

private fun fileContentType(uri: String): String? {
    val parsed = Uri.parse(uri)
    if (parsed.scheme != ContentResolver.SCHEME_FILE) return null
    val file = parsed.path?.let(::File)?.takeIf { it.exists() } ?: return null
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
}
