package runtime.dispatch

import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.media.source.RemoteMedia
import app.storyly.layer.StorylyData
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyView
import com.facebook.appevents.suggestedevents.SuggestedEventSteps
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.upload.UploadState
import org.json.JSONObject

/**
 * Runnable that performs one of several deferred actions on four captured values,
 * the action being selected by [__dispatch].
 */
class DispatchTaskWide(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val __dispatch: Int) : Runnable {
    override fun run() {
        // Codes 0 to 5 select a branch, and any other value runs the last branch, so the captured
        // values must match the code.
        when (__dispatch) {
            0 -> {
                // media3's MediaSourceEventListener.EventDispatcher: an upstream discard reaches one
                // listener with the dispatcher's window and the period taken when it was posted.
                val index = (first as MediaSourceEventListener.EventDispatcher).windowIndex
                (second as MediaSourceEventListener).onUpstreamDiscarded(index, third as MediaPeriodId, fourth as MediaLoadData)
            }
            1 -> {
                val activity = first as CartActivity
                val state = second as UploadState
                val groupId = third as String
                val medias = fourth as Collection<*>
                // The cart reloads and synchronizes the articles whose photos are all up.
                activity.onUploadCompleted(state, groupId, medias as Collection<RemoteMedia>)
            }
            2 -> {
                val index = (first as MediaSourceEventListener.EventDispatcher).windowIndex
                (second as MediaSourceEventListener).onDownstreamFormatChanged(index, third as MediaPeriodId?, fourth as MediaLoadData)
            }
            3 -> com.batch.android.p.f_2.a(
                first as com.batch.android.p.f_2?,
                second as com.batch.android.c1.d_2?,
                third as String?,
                fourth as List<*>?
            )
            4 -> {
                // Loaded story data shown on its view. The stand-in StorylyView (stubs/sdk) keeps
                // no per-group list or request of its own: it shows the data's groups as a load
                // from the back end.
                val view = first as StorylyView
                view.showGroups((second as StorylyData).groupItems, StorylyDataSource.StorylyData)
            }
            // third, the click listener that posted the step, is no longer needed by it.
            5 -> SuggestedEventSteps.predictAndProcess(first as JSONObject, second as String, fourth as String)
            else -> {
                // datatransport's DefaultScheduler: the event goes to its context's registered
                // backend, is stored and its upload scheduled, then the callback hears null; an
                // unregistered backend or a failure completes the callback with the exception.
                // The scheduler keeps its registry, store and guard to itself, so it runs that
                // step on its own executor.
                val context = second as TransportContext
                val callback = third as TransportScheduleCallback
                val data = fourth as EventInternal
                val scheduler = first as DefaultScheduler
                scheduler.schedule(context, data, callback)
            }
        }
    }
}
