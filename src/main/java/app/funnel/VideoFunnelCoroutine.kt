/*
 * Finishes the video funnel activity with its result when its view model reports the video
 * missing, and otherwise does nothing.
 */
package app.funnel

import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import kotlinx.coroutines.CoroutineScope

class VideoFunnelCoroutine(private val activity: VideoFunnelActivity) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    if (activity.viewModel.isVideoMissing()) {
      activity.finishWithResult()
    }
  }
}
