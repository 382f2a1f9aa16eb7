package dispatch

import android.util.Pair
import androidx.media3.exoplayer.source.MediaSource
import app.dispatch5.TaggedAdapter
import playback.MediaSourceList

/**
 * Replays a DRM session acquisition, with the session's [state], on the forwarded listener. [kind]
 * is the kind of the hub runnable this stands for (app.dispatch.DispatchRunnable kind 6 replays the
 * same event).
 */
class IndexedDispatch(
    private val adapter: TaggedAdapter,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val state: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        (adapter.delegate as MediaSourceList).eventListener.onDrmSessionAcquired(pair.first, pair.second, state)
    }
}
