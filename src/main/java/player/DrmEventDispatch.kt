package player

import android.util.Pair
import androidx.media3.exoplayer.source.MediaSource
import app.dispatch5.TaggedAdapter
import playback.MediaSourceList

/**
 * Replays one DRM key or session event, already mapped to the concatenated window and period,
 * on the forwarded listener: 0 keys loaded, 1 keys restored, 2 keys removed, 3 session released.
 */
class DrmEventDispatch(
    private val adapter: TaggedAdapter,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val event: Int
) : Runnable {
    override fun run() {
        val listener = (adapter.delegate as MediaSourceList).eventListener
        val windowIndex = pair.first
        when (event) {
            0 -> listener.onDrmKeysLoaded(windowIndex, pair.second)
            1 -> listener.onDrmKeysRestored(windowIndex, pair.second)
            2 -> listener.onDrmKeysRemoved(windowIndex, pair.second)
            else -> listener.onDrmSessionReleased(windowIndex, pair.second)
        }
    }
}
