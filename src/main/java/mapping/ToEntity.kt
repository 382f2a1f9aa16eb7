/*
 * Turns a media item into the row the upload store keeps, with its state and error details.
 */
package mapping

import app.media.source.GooglePhotoMedia
import app.media.source.LocalFileMedia
import app.media.source.LocalImageFile
import app.media.source.LocalMedia
import app.media.source.LocalPhotoMedia
import app.media.source.RemoteUrlMedia
import com.lanbedor.upload.storage.UploadPhotoEntity
import com.lanbedor.upload.storage.UploadPhotoType
import com.lanbedor.upload.storage.UploadState

/** The stored row of a media waiting for upload (or failed): where it is read from and its size. */
internal fun LocalMedia.toEntity(uploadState: UploadState, errorCode: String, errorMessage: String): UploadPhotoEntity {
    // The media kind picks both the stored address and the row type. A LocalFileMedia becomes a
    // file: URI stored as LOCAL, and toLocalMedia can later resolve it through fileContentType.
    // Any other kind throws IllegalArgumentException instead of storing a row.
    val (uri, type) = when (this) {
        is LocalPhotoMedia -> uri to UploadPhotoType.LOCAL
        is GooglePhotoMedia -> url to UploadPhotoType.GOOGLE
        is RemoteUrlMedia -> url to UploadPhotoType.FOTOM
        is LocalFileMedia -> file.toURI().toString() to UploadPhotoType.LOCAL
        else -> throw IllegalArgumentException("Can't store media ${javaClass.simpleName}")
    }
    // Width and height come from LocalPhotoMedia, then from LocalImageFile, and otherwise default
    // to 0. For example, a GooglePhotoMedia that is neither is stored as 0 by 0.
    return UploadPhotoEntity(
        id = id,
        groupId = groupId,
        uri = uri,
        type = type,
        uploadState = uploadState,
        width = (this as? LocalPhotoMedia)?.width ?: (this as? LocalImageFile)?.width ?: 0,
        height = (this as? LocalPhotoMedia)?.height ?: (this as? LocalImageFile)?.height ?: 0,
        errorCode = errorCode,
        errorMessage = errorMessage,
    )
}
