package com.lanbedor.upload

import app.media.source.LocalMedia
import app.media.source.RemoteMedia
import com.lanbedor.upload.storage.ErrorDetails

/**
 * Upload lists as loaded from storage.
 */
class UploadSnapshot(
    val mediasToUpload: List<LocalMedia>,
    val uploadedMedias: List<RemoteMedia>,
    val fatalErrorMediasWithCause: List<Pair<LocalMedia, ErrorDetails>>,
)
