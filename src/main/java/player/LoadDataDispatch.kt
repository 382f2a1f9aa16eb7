/*
 * Replays one media-data event on the analytics listener of the MediaSourceList held as the
 * adapter's delegate, passing the pair's window index and period id with the load data.
 */
package player

import android.util.Pair
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import app.dispatch5.TaggedAdapter
import playback.MediaSourceList

/**
 * Replays a media-data event on the forwarded listener: 0 upstream discarded, 1 downstream format
 * changed.
 */
class LoadDataDispatch(
    private val adapter: TaggedAdapter,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val mediaLoadData: MediaLoadData,
    private val event: Int
) : Runnable {
    override fun run() {
        val listener = (adapter.delegate as MediaSourceList).eventListener
        when (event) {
            // Upstream discards need a period id: checkNotNull throws IllegalStateException when
            // the pair holds null, while format changes pass null through.
            0 -> listener.onUpstreamDiscarded(pair.first, checkNotNull(pair.second), mediaLoadData)
            else -> listener.onDownstreamFormatChanged(pair.first, pair.second, mediaLoadData)
        }
    }
}
