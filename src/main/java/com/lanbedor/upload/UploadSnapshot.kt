package com.lanbedor.upload

import app.media.source.LocalMedia
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia

/**
 * Upload lists as loaded from storage.
 */
class UploadSnapshot(
    val mediasToUpload: List<LocalMedia>,
    val uploadedMedias: List<RemoteMedia>,
    val fatalErrorMediasWithCause: List<MediaWithErrors>,
)
