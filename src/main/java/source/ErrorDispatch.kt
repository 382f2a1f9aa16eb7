package source

import android.util.Pair
import androidx.media3.exoplayer.source.MediaSource
import app.dispatch5.TaggedAdapter
import playback.MediaSourceList

/**
 * Replays a DRM session manager error on the forwarded listener. [kind] is the kind of the hub
 * runnable this stands for (runtime.dispatch.DispatchTask kind 20 reports the same failure).
 */
class ErrorDispatch(
    private val adapter: TaggedAdapter,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val error: Exception,
    private val kind: Int
) : Runnable {
    override fun run() {
        (adapter.delegate as MediaSourceList).eventListener.onDrmSessionManagerError(pair.first, pair.second, error)
    }
}
