/*
 * Lazily wraps this continuation in a dispatching continuation when its context holds an
 * interceptor, and caches the result for later calls. On release it spins until the wrapper's
 * state is no longer the busy marker, then detaches any pending continuation held in that state.
 */
package app.coroutines

import app.async.Dispatcher
import app.async.PendingContinuation
import app.dispatch.DispatchMarkers
import app.dispatch.DispatchingContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptedContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuation(completion) {

    /**
     * Takes the context from completion, so a null completion leaves the context null and reading
     * `context` throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Builds the wrapper on the first call and returns the cached one after that. With no
     * interceptor, the continuation itself is cached and returned.
     */
    fun intercepted(): Continuation<Any?> {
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
        // Only a wrapper created by intercepted() needs releasing. When the cache is empty or
        // holds this continuation, there is nothing to detach.
        if (i != null && i !== this) {
            context[ContinuationInterceptor]!!
            val dispatched = i as DispatchingContinuation<*>
            // Wait until the state is no longer held by another thread
            while (DispatchingContinuation.stateUpdater.get(dispatched) === DispatchMarkers.BUSY) {
            }
            // The state is read again after the spin, so detach sees the value the other thread
            // left.
            val state = DispatchingContinuation.stateUpdater.get(dispatched)
            (state as? PendingContinuation<*>)?.detach()
        }
        intercepted = ReleasedContinuation.fullName as Continuation<Any?>?
    }
}
