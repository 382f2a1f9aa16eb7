package app.actions

import app.funnel.VideoUploadViewModel
import app.media.source.LocalFileMedia
import app.media.source.MediaKind
import app.upload.engine.UploadEngineImpl
import app.upload.service.UploadBinder
import java.io.File

/**
 * Queues the video at [videoPath] on the upload engine, in the article's group, and records it as
 * the funnel's pending video. The media id is the file's path, which the funnel matches on the
 * engine's events. [kind] is the funnel's job number.
 */
class UploadVideoJob(
    private val videoPath: String,
    private val articleId: String,
    private val mimeType: String,
    private val viewModel: VideoUploadViewModel,
    private val kind: Int,
) : (UploadBinder) -> Unit {
    override fun invoke(binder: UploadBinder) {
        val media = object : LocalFileMedia(videoPath, articleId, MediaKind.VIDEO, File(videoPath), mimeType) {}
        viewModel.pendingVideo = media
        val engine = binder.getEngine() as UploadEngineImpl
        engine.addMedias(listOf(media))
        engine.start()
    }
}
