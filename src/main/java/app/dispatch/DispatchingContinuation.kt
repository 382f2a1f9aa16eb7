package app.dispatch

import app.async.Dispatcher
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * An intercepted frame: resuming it hands [continuation] to [dispatcher] when the dispatcher asks
 * for it, else resumes it on the calling thread. [state] holds a continuation that waits inside the
 * frame, or [DispatchMarkers.BUSY] while another thread is handing one over.
 */
class DispatchingContinuation<in T>(
    @JvmField val dispatcher: Dispatcher,
    @JvmField val continuation: Continuation<T>,
) : Continuation<T> {

    @Volatile
    @JvmField
    var state: Any? = null

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        val context = context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    companion object {
        /** Reads and swaps [state] atomically, as the releasing frame does. */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<DispatchingContinuation<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(DispatchingContinuation::class.java, Any::class.java, "state")
    }
}
