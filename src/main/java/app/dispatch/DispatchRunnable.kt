/*
 * Runs one of eight actions, picked by kind, when posted: handing a page result to a
 * continuation's callback, applying a shape background to an image view, notifying a set of legacy
 * or media3 listener entries, setting a view's visibility with an optional callback, or reporting
 * a DRM session acquisition to a legacy listener, a media3 listener or an analytics collector.
 * Every input is cast unchecked at run time, so a target or payload of the wrong type for its kind
 * throws ClassCastException.
 */
package app.dispatch

import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.media3.common.util.ListenerSet.Event as ListenerEvent
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.drm.DrmSessionEventListener as DrmEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher as DrmEventDispatcher
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import app.crop.ImageElementView
import playback.MediaSourceList
import app.dispatch5.TaggedAdapter
import app.events.ListenerEntry
import app.legacyevents.LegacyListenerEntry
import com.google.android.exoplayer2.drm.DrmSessionEventListener as LegacyDrmEventListener
import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher as LegacyDrmEventDispatcher
import com.google.android.exoplayer2.util.ListenerSet.Event as LegacyListenerEvent
import java.util.concurrent.CopyOnWriteArraySet
import lifecycle.applyShapeBackground

/** Posted action whose work is picked by [kind]; [target], [index] and [payload] are its inputs. */
class DispatchRunnable(
    private val target: Any?,
    private val index: Int,
    private val payload: Any?,
    private val kind: Int,
) : Runnable {

    /**
     * Accepts payload before index and passes both on to the primary constructor in its order, so
     * either argument order builds the same action.
     */
    constructor(target: Any?, payload: Any?, index: Int, kind: Int) : this(target, index, payload, kind)

    override fun run() {
        when (kind) {
            // The index and payload go to the continuation's callback unchanged.
            0 -> (target as AddPagesContinuation).callback.deliver(index, payload)
            1 -> {
                val imageView = target as ImageView
                val element = payload as ImageElementView
                imageView.applyShapeBackground(element.shape, index, null)
            }
            2 -> {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added or removed by
                // a listener during the loop don't disturb it; entries already marked removed are
                // skipped.
                for (entry in (target as CopyOnWriteArraySet<LegacyListenerEntry>)) {
                    if (!entry.removed) {
                        val flag = index
                        // -1: nothing to add to the flags
                        if (flag != -1) {
                            entry.flags.add(flag)
                        }
                        // The entry is marked notified even when the index was -1 and no flag was
                        // added, and this happens before the event runs.
                        entry.notified = true
                        val listener = entry.listener
                        ((payload as LegacyListenerEvent<Any>).invoke(listener))
                    }
                }
            }
            3 -> {
                val params = target as LegacyDrmEventDispatcher
                // Window index and media period both come from the legacy dispatcher, and this
                // action's index becomes the event's third argument.
                val requestIndex = params.windowIndex
                val listener = payload as LegacyDrmEventListener
                val eventIndex = index
                val requestId = params.mediaPeriodId
                listener.onDrmSessionAcquired(requestIndex, requestId, eventIndex)
            }
            4 -> {
                val view = target as View
                val visibility = index
                // The index is used directly as the visibility, so callers must pass a View
                // visibility constant such as View.VISIBLE or View.GONE.
                view.setVisibility(visibility)
                // The callback runs only after the visibility change, and a null payload skips it.
                val onDone = payload as Function0<*>?
                if (onDone != null) {
                    onDone.invoke()
                }
            }
            5 -> {
                // Same loop as kind 2, but for media3 listener entries and events.
                for (entry in (target as CopyOnWriteArraySet<ListenerEntry>)) {
                    if (!entry.removed) {
                        val flag = index
                        // -1: nothing to add to the flags
                        if (flag != -1) {
                            entry.flags.add(flag)
                        }
                        entry.notified = true
                        val listener = entry.listener
                        ((payload as ListenerEvent<Any>).invoke(listener))
                    }
                }
            }
            6 -> {
                // Reaches the analytics collector through the adapter's delegate and that list's
                // event listener; any other delegate or listener type throws ClassCastException.
                val listener = (((target as TaggedAdapter).delegate as MediaSourceList).eventListener as AnalyticsCollector)
                val pair = payload as Pair<*, *>
                val eventIndex = index
                // The period half of the pair may be null; the window index may not.
                listener.onDrmSessionAcquired((pair.first as Int), (pair.second as MediaPeriodId?), eventIndex)
            }
            else -> {
                // Kind 7 and any value outside 0 to 6 land here, doing the media3 counterpart of
                // kind 3.
                val params = target as DrmEventDispatcher
                val requestIndex = params.windowIndex
                val listener = payload as DrmEventListener
                val eventIndex = index
                val requestId = params.mediaPeriodId
                listener.onDrmSessionAcquired(requestIndex, requestId, eventIndex)
            }
        }
    }
}
