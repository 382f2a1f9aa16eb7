package app.coroutines

import app.async.Dispatcher
import app.async.PendingContinuation
import app.dispatch.DispatchMarkers
import app.dispatch.DispatchingContinuation
import app.ui.util2.Continuation2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptedContinuation(
    completion: Continuation2<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuation(completion) {

    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * Built once and cached. Without an interceptor in the context, the continuation itself is
     * used.
     */
    fun intercepted(): Continuation2<Any?> {
        var result = intercepted
        if (result == null) {
            val interceptor = context[ContinuationInterceptor]
            result = if (interceptor != null) DispatchingContinuation(interceptor as Dispatcher, this) else this
            intercepted = result
        }
        return result
    }

    override fun releaseIntercepted() {
        val i = intercepted
        // There is nothing to release if it was never intercepted or was not wrapped.
        if (i != null && i !== this) {
            context[ContinuationInterceptor]!!
            val dispatched = i as DispatchingContinuation<*>
            // Wait until the state is no longer held by another thread
            while (DispatchingContinuation.stateUpdater.get(dispatched) === DispatchMarkers.BUSY) {
            }
            // After the spin, any pending continuation left in the state is detached.
            val state = DispatchingContinuation.stateUpdater.get(dispatched)
            (state as? PendingContinuation<*>)?.detach()
        }
        // A non-null marker stops intercepted() from building a new wrapper after release.
        intercepted = ReleasedContinuation.fullName as Continuation2<Any?>?
    }
}
