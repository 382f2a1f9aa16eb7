/*
 * When run, delivers one load error to the MediaSourceList's event listener. The pair supplies the
 * window index and the media period id, which are passed on with the load info, the data, the
 * error and the cancel flag.
 */
package source

import android.util.Pair
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import app.dispatch5.TaggedAdapter
import playback.MediaSourceList
import java.io.IOException

/** Replays a load error, with whether the load was canceled, on the forwarded listener. */
class LoadErrorDispatch(
    private val adapter: TaggedAdapter,
    private val pair: Pair<Int, MediaSource.MediaPeriodId?>,
    private val loadEventInfo: LoadEventInfo,
    private val mediaLoadData: MediaLoadData,
    private val error: IOException,
    private val wasCanceled: Boolean,
    private val kind: Int
) : Runnable {
    /**
     * The cast requires the adapter's delegate to be a MediaSourceList; any other delegate throws
     * ClassCastException.
     */
    override fun run() {
        (adapter.delegate as MediaSourceList).eventListener
            .onLoadError(pair.first, pair.second, loadEventInfo, mediaLoadData, error, wasCanceled)
    }
}
