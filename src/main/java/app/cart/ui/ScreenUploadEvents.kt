/*
 * Adapts the upload engine's callbacks to the cart and video funnel activities. The cart handlers
 * switch to the UI thread and hand the upload state either to CartStateRunnable, with a flag of 1
 * for an uploaded media and 0 for a failure, or to onUploadCompleted. The video handlers ignore
 * any media other than the pending video. For the pending video, they either attach it in the view
 * model's scope or clear the upload and post a navigation route on the view model's event channel.
 */
package app.cart.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.funnel.NavigateEvent
import app.logging.Logger
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.lanbedor.kustom.ui.video.VideoValidator
import com.lanbedor.upload.UploadState
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// What each screen does on the upload engine's events, as UploadListener ran it by kind; each
// screen implements UploadListener.Screen with these (cart 0, video funnel 1; the drafts tab in app/draft/DraftUploadEvents.kt, the ending in app/ending/EndingActivityBase.kt).

internal fun CartActivity.cartMediaUploaded(uploadState: UploadState) {
    runOnUiThread(CartStateRunnable(this, uploadState, 1))
}

internal fun CartActivity.cartUploadFailed(uploadState: UploadState) {
    runOnUiThread(CartStateRunnable(this, uploadState, 0))
}

internal fun CartActivity.cartUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) {
    runOnUiThread { onUploadCompleted(uploadState, groupId, remoteMedias) }
}

internal fun VideoFunnelActivity.videoMediaUploaded(media: RemoteMedia) {
    Logger.log("VideoFunnelActivity", "Update media ${media.id} from VideoFunnelActivity, onMediaUploaded")
    // When no video is pending, this comparison is against null, so the event is ignored as well.
    if (media.id != viewModel.pendingVideo?.id) return
    val viewModel = viewModel
    val uploadServiceHandler = cacheHelper
    viewModel.viewModelScope.launch {
        viewModel.attachVideo(media, uploadServiceHandler)
    }
}

internal fun VideoFunnelActivity.videoUploadFailed(media: MediaWithErrors) {
    Logger.log("VideoFunnelActivity", "Update media ${media.id} from VideoFunnelActivity, onUploadFailed")
    if (media.id != viewModel.pendingVideo?.id) return
    // A media without any error returns here, so the pending upload is left uncleared.
    val firstError = media.firstError() ?: return
    val viewModel = viewModel
    val uploadServiceHandler = cacheHelper
    // The upload is cleared before either navigation, so the screen the route opens finds no
    // pending video.
    viewModel.clearVideoUpload(uploadServiceHandler)
    val eventChannel = viewModel.eventChannel
    if (firstError.loggable) {
        // The code is encoded so it stays a single route segment; for example, "A B/C" becomes
        // "A+B%2FC".
        val encodedCode = URLEncoder.encode(firstError.errorCode, StandardCharsets.UTF_8.toString())
        // trySend does not suspend; if the channel cannot take the event, the returned failure is
        // ignored and no navigation happens.
        eventChannel.trySend(NavigateEvent("retryable_error_screen/$encodedCode"))
        return
    }
    val errorCode = firstError.errorCode
    // Only this exact code maps to FORMAT_NOT_SUPPORTED; every other non-loggable error becomes
    // UNKNOWN_FATAL_ERROR.
    val fataliChoix = if (errorCode == "FBE-16") VideoValidator.State.FORMAT_NOT_SUPPORTED else VideoValidator.State.UNKNOWN_FATAL_ERROR
    // The route carries the enum's ordinal, so reordering VideoValidator.State changes which state
    // the screen reads.
    val path = fataliChoix.ordinal
    eventChannel.trySend(NavigateEvent("video_not_compatible_screen/$path"))
}
