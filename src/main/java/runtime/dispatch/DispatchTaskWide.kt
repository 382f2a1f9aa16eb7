package runtime.dispatch

import app.events.EventTarget
import app.segment.Segment
import app.segment.SegmentHolder
import app.segment.SegmentSink
import app.peltedor.layer.PeltedorData
import app.peltedor.layer.ViewSink
import app.transport.Scheduler
import app.transport.backends.BackendEncoder
import app.transport.dispatch.Dispatcher
import app.transport.dispatch.TaskContinuation
import app.transport.events.EventContext
import app.transport.events.EventData
import app.transport.results.ResultCallback
import com.appsamurai.peltedor.PeltedorView
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.upload.UploadState
import com.facebook.appevents.suggestedevents.ViewOnClickListener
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
                val index = (first as EventTarget).index
                (second as StoryView).dispatchUpdate(index, third as CustoRepository?, fourth as OptionGroupResult?)
            }
            1 -> {
                val activity = first as CartActivity
                val state = second as UploadState
                val groupId = third as String
                val medias = fourth as Collection<*>
                activity.cartViewModel.updateGroup(state, groupId, medias)
            }
            2 -> {
                val index = (first as SegmentHolder).index
                (second as SegmentSink).onSegmentChanged(index, third as Segment?, fourth as OptionGroupResult?)
            }
            3 -> com.batch.android.p.f_2.a(
                first as com.batch.android.p.f_2?,
                second as com.batch.android.c1.d_2?,
                third as String?,
                fourth as List<*>?
            )
            4 -> PeltedorView.b(first as PeltedorView, second as PeltedorData, third as List<*>, fourth as ViewSink)
            5 -> ViewOnClickListener.a(first as JSONObject, second as String, third as ViewOnClickListener, fourth as String)
            else -> {
                val context = second as EventContext
                val callback = third as ResultCallback
                val data = fourth as EventData?
                val scheduler = first as Scheduler
                val logger = Scheduler.logger
                // An unregistered backend completes the callback with IllegalArgumentException
                // instead of throwing. Failures from lookup, encode or dispatch complete it with
                // the caught exception.
                try {
                    val backend = scheduler.backendRegistry.get(context.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + context.backendName + "' is not registered"
                        logger.warning(message)
                        callback.complete(IllegalArgumentException(message))
                    } else {
                        val encoded = (backend as BackendEncoder).encode(data)
                        val guard = scheduler.guard
                        (guard as Dispatcher).dispatch(TaskContinuation(scheduler, context, encoded))
                        // This runs only after dispatch returns, so a dispatch failure reaches the
                        // callback as an exception instead of null.
                        callback.complete(null)
                    }
                } catch (ex: Exception) {
                    // A null exception message appears in the log as "null".
                    logger.warning("Error scheduling event " + ex.message)
                    callback.complete(ex)
                }
            }
        }
    }
}
