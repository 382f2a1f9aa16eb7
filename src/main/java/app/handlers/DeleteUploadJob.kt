package app.handlers

import app.media.source.MediaSource
import app.upload.engine.UploadEngineImpl
import app.upload.service.UploadBinder

/** Takes [media] off the upload engine, wherever it stands in its queues. [kind] is the caller's job number. */
class DeleteUploadJob(private val media: MediaSource, private val kind: Int) : (UploadBinder) -> Unit {
    override fun invoke(binder: UploadBinder) {
        (binder.getEngine() as UploadEngineImpl).removeMedias(listOf(media))
    }
}
