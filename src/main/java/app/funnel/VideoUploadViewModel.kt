package app.funnel

import android.app.Application
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.actions.UploadVideoJob
import app.custo.store.CustoStore
import app.handlers.DeleteUploadJob
import app.io.getFileExtension
import app.media.AppServices
import app.media.source.LocalFileMedia
import app.render.DocumentRenderer
import app.upload2.UploadCallbackQueue
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File

class VideoUploadViewModel(
    application: Application,
    articleId: String,
    val pageId: String,
    val videoSlotId: String
) : AndroidViewModel(application) {

    val videoRepository = DocumentRenderer(application, 18)
    val fileStore = AppServices(application, 2, false)
    val mediaHelper = CustoStore(application)

    var pendingVideo: LocalFileMedia? = null
    /**
     * UNLIMITED capacity lets trySend in startVideoUpload succeed from non-suspending code.
     * receiveAsFlow hands each event to a single collector.
     */
    val eventChannel = Channel<NavigationEvent>(Channel.UNLIMITED)

    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Loading starts as soon as the ViewModel is created. Every caller awaits this same Deferred,
     * which is cancelled with viewModelScope.
     */
    val contentLoader = viewModelScope.async {
        VideoLoadCoroutine(this@VideoUploadViewModel)
    }

    /**
     * Does nothing when no video is pending.
     */
    fun clearVideoUpload(uploadServiceHandler: UploadCallbackQueue) {
        pendingVideo?.let { media ->
            uploadServiceHandler.runWhenReady(
                DeleteUploadJob(media, 6)
            )
        }
    }

    /**
     * Throws if the slot is missing or has no videoId, which isVideoMissing reports beforehand.
     */
    suspend fun uploadVideo() = videoRepository.renderVideo(
        requireNotNull(
            contentLoader.await()
                .findVideoSlot(pageId, videoSlotId)?.videoId
        )
    )

    suspend fun isVideoMissing() = contentLoader.await()
        .findVideoSlot(pageId, videoSlotId)?.videoId == null

    fun startVideoUpload(
        articleId: String,
        videoPath: String,
        uploadServiceHandler: UploadCallbackQueue
    ) {
        val file = File(videoPath)

        val mimeType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getFileExtension())
                ?: "video/*"
        uploadServiceHandler.runWhenReady(
            UploadVideoJob(videoPath, articleId, mimeType, this, 7)
        )
        eventChannel.trySend(NavigateEvent("video_upload_screen"))
    }
}
