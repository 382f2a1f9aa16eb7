/*
 * Replays one load event, chosen by its code, on the analytics listener of the MediaSourceList
 * that is the adapter's delegate, passing the pair's window index and possibly null period id
 * along with the load info and data.
 */
package player

import android.util.Pair
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import app.dispatch5.TaggedAdapter
import playback.MediaSourceList

/** Replays a load event on the forwarded listener: 0 started, 1 completed, 2 canceled. */
class LoadEventDispatch(
    private val adapter: TaggedAdapter,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val loadEventInfo: LoadEventInfo,
    private val mediaLoadData: MediaLoadData,
    private val event: Int
) : Runnable {
    override fun run() {
        // The cast throws ClassCastException if the delegate is anything but a MediaSourceList.
        val listener = (adapter.delegate as MediaSourceList).eventListener
        // Any code other than 0 or 1, not only 2, reports a canceled load.
        when (event) {
            0 -> listener.onLoadStarted(pair.first, pair.second, loadEventInfo, mediaLoadData)
            1 -> listener.onLoadCompleted(pair.first, pair.second, loadEventInfo, mediaLoadData)
            else -> listener.onLoadCanceled(pair.first, pair.second, loadEventInfo, mediaLoadData)
        }
    }
}
