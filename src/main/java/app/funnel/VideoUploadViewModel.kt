package app.funnel

import android.app.Application
import android.media.MediaMetadataRetriever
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
import app.media.source.RemoteMedia
import app.ui.util.UiUtils
import com.lanbedor.kustom.ui.video.VideoValidator
import logging.Logger2
import java.util.Date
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
            // Named as VideoFileUtils names a picked video: the source's last segment, alphanumerics only.
            val name = (video as Uri).path?.split("/")?.lastOrNull() ?: Date().toString()
            val file = File(fileStore.getVideoCacheDir(), "video_${articleId}_${name.replace(VideoFileUtils.NON_ALNUM_PATTERN, "")}.mp4")
            // A source that can't be opened or copied (a file that is gone) ends like an unreadable one.
            runCatching {
                getApplication<Application>().contentResolver.openInputStream(video)
                    ?.use { input -> file.outputStream().use { input.copyTo(it) } }
                    ?.let { file.path }
            }.getOrNull()
        }
        if (videoPath == null || !File(videoPath).exists()) {
            eventChannel.trySend(Event.ErrorUpload)
            return
        }
        // A video that its limits refuse goes to the screen that tells why; the player's length is not known here.
        val state = videoState(videoPath, 0L)
        if (state != VideoValidator.State.UPLOADABLE) {
            eventChannel.trySend(NavigateEvent("video_not_compatible_screen/${state.ordinal}"))
            return
        }
        tracker.trackVideoAdded(if (path == null) "gallery" else "camera", articleId)
        queue.withUploader { it.addCallback(listener) }
        startVideoUpload(articleId, videoPath, queue)
    }

    /**
     * CellUpdateLambda's video check (its closure B), run here: the file's size and length against the remote
     * limits (50 MB, 5 to 30 s by default). [playerMs] stands for the length when the file's metadata can't be read.
     */
    internal fun videoState(path: String, playerMs: Long): VideoValidator.State {
        val maxSizeMB = try { UiUtils.getDefaultInstance().getLong("videoMaxSize") } catch (e: Throwable) { 50L }
        if (File(path).length() > maxSizeMB * 1024 * 1024) return VideoValidator.State.IS_TOO_BIG
        val durationMs = try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(getApplication<Application>(), Uri.fromFile(File(path)))
                // Missing duration metadata becomes Long.MAX_VALUE, which is then reported as too long.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: Long.MAX_VALUE
            } finally {
                retriever.release()
            }
        } catch (e: Exception) {
            Logger2.warn("VideoUploadViewModel", "Error while getting video duration, fallback to player duration", e)
            playerMs
        }
        val minValLen = try { UiUtils.getDefaultInstance().getLong("videoMinLength") } catch (e: Throwable) { 5L }
        if (durationMs < minValLen * 1000L) return VideoValidator.State.IS_TOO_SHORT
        val maxValLen = try { UiUtils.getDefaultInstance().getLong("videoMaxLength") } catch (e: Throwable) { 30L }
        return if (durationMs > maxValLen * 1000L) VideoValidator.State.IS_TOO_LONG else VideoValidator.State.UPLOADABLE
    }

    /** The uploaded [media] goes into the page's video slot (AttachVideoJob). */
    suspend fun attachVideo(media: RemoteMedia, uploadServiceHandler: UploadCallbackQueue) =
        AttachVideoJob(this, media, uploadServiceHandler).run()

    /** What the funnel's screen does next. */
    enum class Event : NavigationEvent {
        ErrorUpload,
        PermissionDeniedAlertMessage,
        BackToPreviousScreen,
    }
}
