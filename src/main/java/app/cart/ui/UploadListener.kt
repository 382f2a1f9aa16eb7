package app.cart.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.draft.DraftFragment
import app.ending.EndingActivityBase
import app.funnel.NavigateEvent
import app.logging.Logger
import app.media.source.MediaKind
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.lanbedor.kustom.ui.video.VideoValidator
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.service.UploadService
import kotlinx.coroutines.launch
import lifecycle.ComposeHelpers
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// kind: 0 cart screen, 1 video funnel, 2 draft fragment, 3 upload service fan-out, anything else ending screen.
@Suppress("UNUSED_PARAMETER")
internal class UploadListener(
    private val callbacks: ComponentCallbacks,
    private val kind: Int,
) {

    /**
     * Only for kind 3, where callbacks must be the UploadService. A listener that throws an
     * Exception is logged and skipped, so the rest still get the event. An Error is not caught. s
     * only names the callback in the log.
     */
    fun dispatchToListeners(action: (UploadListener) -> Unit, s: String) {
        val service = callbacks as UploadService
        val listeners = service.pendingUploads
        listeners.forEach {
            try {
                action(it)
            } catch (throwable: Exception) {
                Logger.error("UploadService", "Error while calling $s on ${it.javaClass.simpleName}", throwable)
            }
        }
    }

    /**
     * Only the service fan-out reacts to a start. The screens ignore it.
     */
    fun onUploadStarted(uploadState: UploadState) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> dispatchToListeners({ it.onUploadStarted(uploadState) }, "onStarted")
            else -> {}
        }
    }

    fun onUploadStopped(uploadState: UploadState) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> dispatchToListeners({ it.onUploadStopped(uploadState) }, "onStopped")
            else -> {}
        }
    }

    fun onMediaUploaded(
        uploadState: UploadState,
        media: RemoteMedia,
    ) {
        when (kind) {
            0 -> {
                val activity = callbacks as CartActivity
                // runOnUiThread moves the cart update onto the main thread whatever thread reports
                // the upload.
                activity.runOnUiThread(CartStateRunnable(activity, uploadState, 1))
            }
            1 -> {
                Logger.log("VideoFunnelActivity", "Update media ${media.id} from VideoFunnelActivity, onMediaUploaded")
                val activity = callbacks as VideoFunnelActivity
                // Only the video this screen is waiting for is attached. Events for other media
                // are ignored.
                if (media.id != activity.pendingPath) return
                val viewModel = activity.viewModel
                val uploadServiceHandler = activity.uploadServiceHandler
                viewModel.viewModelScope.launch {
                    viewModel.attachVideo(media, uploadServiceHandler)
                }
            }
            2 -> {
                val fragment = callbacks as DraftFragment
                val activity = fragment.viewModel
                // The state is stored first, since refreshUploads is given no state of its own.
                activity.uploadState = uploadState
                CoroutineLauncher.launchSafely(activity.viewModelScope) { activity.refreshUploads() }
                val mediaId = media.groupId
                // Items sync only once the whole group has nothing pending and no errors. A partly
                // uploaded group waits for a later callback.
                if (uploadState.hasNoPendingOrErrors(mediaId)) {
                    val viewModel = fragment.viewModel
                    val items = uploadState.getUploadedInGroup(mediaId)
                    CoroutineLauncher.launchSafely(viewModel.viewModelScope) {
                        viewModel.syncItems(mediaId, items)
                    }
                }
            }
            3 -> {
                dispatchToListeners({ it.onMediaUploaded(uploadState, media) }, "onMediaUploaded")
            }
            else -> {
                Logger.log("EndingActivity", "Update media ${media.id} from EndingActivity, onMediaUploaded")
                val activity = callbacks as EndingActivityBase
                val articleId = activity.articleId
                val mediaId = media.groupId
                // The ending screen takes only media from its own article, and below only photos.
                if (mediaId != articleId) return
                if (media.type == MediaKind.PHOTO) {
                    activity.lifecycleScope.launch {
                        activity.updatePhoto(media)
                    }
                }
            }
        }
    }

    fun onUploadFailed(
        uploadState: UploadState,
        media: MediaWithErrors,
    ) {
        when (kind) {
            0 -> {
                val activity = callbacks as CartActivity
                activity.runOnUiThread(CartStateRunnable(activity, uploadState, 0))
            }
            1 -> {
                Logger.log("VideoFunnelActivity", "Update media ${media.id} from VideoFunnelActivity, onUploadFailed")
                val activity = callbacks as VideoFunnelActivity
                if (media.id != activity.pendingPath) return
                // A failure that carries no error is ignored, and the pending upload is not
                // cleared.
                val firstError = media.firstError() ?: return
                val viewModel = activity.viewModel
                val uploadServiceHandler = activity.uploadServiceHandler
                // The upload is cleared before navigating, whichever error screen follows.
                viewModel.clearVideoUpload(uploadServiceHandler)
                val eventChannel = viewModel.eventChannel
                if (firstError.loggable) {
                    // The code becomes a route path segment, so it is URL-encoded. A "/" becomes
                    // "%2F" instead of splitting the route.
                    val encodedCode = URLEncoder.encode(firstError.errorCode, StandardCharsets.UTF_8.toString())
                    eventChannel.A(NavigateEvent("retryable_error_screen/$encodedCode"))
                    return
                }
                val errorCode = firstError.errorCode
                // Only "FBE-16" maps to an unsupported format. Every other non-loggable code
                // counts as an unknown fatal error.
                val fataliChoix = if (errorCode == "FBE-16") VideoValidator.State.FORMAT_NOT_SUPPORTED else VideoValidator.State.UNKNOWN_FATAL_ERROR
                // The route carries the enum ordinal, so reordering VideoValidator.State changes
                // which screen state is shown.
                val path = fataliChoix.ordinal
                eventChannel.A(NavigateEvent("video_not_compatible_screen/$path"))
            }
            2 -> {
                val draftFragment = callbacks as DraftFragment
                val activity = draftFragment.viewModel
                activity.uploadState = uploadState
                CoroutineLauncher.launchSafely(activity.viewModelScope) { activity.refreshUploads() }
            }
            3 -> {
                dispatchToListeners({ it.onUploadFailed(uploadState, media) }, "onUploadFailed")
            }
            else -> {
                val activity = callbacks as EndingActivityBase
                val articleId = activity.articleId
                if (media.groupId != articleId) return
                if (media.type == MediaKind.PHOTO) {
                    ComposeHelpers.launchInLifecycle(activity) { activity.onPhotoUploadFailed(uploadState) }
                }
            }
        }
    }

    fun onUploadCanceled(
        uploadState: UploadState,
        media: MediaSource,
    ) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> dispatchToListeners({ it.onUploadCanceled(uploadState, media) }, "onUploadCanceled")
            else -> {
                val activity = callbacks as EndingActivityBase
                val articleId = activity.articleId
                if (media.groupId != articleId) return
                if (media.type == MediaKind.PHOTO) {
                    ComposeHelpers.launchInLifecycle(activity) {
                        activity.onPhotoUploadCanceled(uploadState)
                    }
                }
            }
        }
    }

    fun onUploadCompleted(
        uploadState: UploadState,
        groupId: String,
        remoteMedias: Collection<RemoteMedia>,
    ) {
        when (kind) {
            0 -> {
                val activity = callbacks as CartActivity
                activity.runOnUiThread { activity.onUploadCompleted(uploadState, groupId, remoteMedias) }
            }
            1 -> {}
            2 -> {}
            3 -> {
                dispatchToListeners({ it.onUploadCompleted(uploadState, groupId, remoteMedias) }, "onUploadCompleted")
            }
            else -> {
                val activity = callbacks as EndingActivityBase
                val articleId = activity.articleId
                // The ending screen filters completion by article id. Kind 0 forwards every group.
                if (groupId != articleId) return
                ComposeHelpers.launchInLifecycle(activity) { activity.onPhotosUploaded(remoteMedias) }
            }
        }
    }
}
