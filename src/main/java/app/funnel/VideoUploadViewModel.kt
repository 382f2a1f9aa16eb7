package app.funnel

import android.app.Application
import android.net.Uri
import androidx.core.content.FileProvider
import android.webkit.MimeTypeMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.actions.UploadVideoJob
import app.custo.store.CustoStore
import app.handlers.DeleteUploadJob
import app.media.AppServices
import app.media.source.LocalFileMedia
import app.render.DocumentRenderer
import app.upload2.UploadCallbackQueue
import app.cart.ui.UploadListener
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.VideoTracker
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File

class VideoUploadViewModel(
    application: Application,
    val articleId: String,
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
        VideoLoadCoroutine(this@VideoUploadViewModel).run() as CustoContent
    }

    /**
     * Does nothing when no video is pending.
     */
    fun clearVideoUpload(uploadServiceHandler: UploadCallbackQueue) {
        pendingVideo?.let { media ->
            uploadServiceHandler.withUploader(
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
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                ?: "video/*"
        uploadServiceHandler.withUploader(
            UploadVideoJob(videoPath, articleId, mimeType, this, 7)
        )
        eventChannel.trySend(NavigateEvent("video_upload_screen"))
    }

    /** The file the camera records into, set by [getCaptureVideoUri]. */
    var captureFile: File? = null

    /**
     * A new file in the video cache for the camera to record into, shared through the app's file
     * provider. Null (the camera is not started) when the file can't be made or shared.
     */
    internal suspend fun getCaptureVideoUri(queue: UploadCallbackQueue, listener: UploadListener, tracker: VideoTracker): Uri? =
        withContext(Dispatchers.IO) {
            runCatching {
                val file = File(fileStore.getVideoCacheDir(), "capture_${articleId}_${System.currentTimeMillis()}.mp4")
                val application = getApplication<Application>()
                FileProvider.getUriForFile(application, application.packageName + ".video_files", file).also { captureFile = file }
            }.getOrNull()
        }

    /**
     * A recorded video ([path] is the file it was recorded to) is uploaded from that file; a picked
     * one ([video] is its uri) is copied into the video cache first. A video that can't be read
     * ends with ErrorUpload. [listener] then hears the engine's events on it.
     */
    internal suspend fun processVideo(video: Any, path: String?, listener: UploadListener, tracker: VideoTracker, queue: UploadCallbackQueue) {
        val videoPath = path ?: withContext(Dispatchers.IO) {
            val file = File(fileStore.getVideoCacheDir(), "video_${articleId}_${System.currentTimeMillis()}.mp4")
            getApplication<Application>().contentResolver.openInputStream(video as Uri)
                ?.use { input -> file.outputStream().use { input.copyTo(it) } }
                ?.let { file.path }
        }
        if (videoPath == null || !File(videoPath).exists()) {
            eventChannel.trySend(Event.ErrorUpload)
            return
        }
        tracker.trackVideoAdded(if (path == null) "gallery" else "camera", articleId)
        queue.withUploader { it.addCallback(listener) }
        startVideoUpload(articleId, videoPath, queue)
    }

    /** What the funnel's screen does next. */
    enum class Event : NavigationEvent {
        ErrorUpload,
        PermissionDeniedAlertMessage,
        BackToPreviousScreen,
    }
}
