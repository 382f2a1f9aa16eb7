package app.async

/** The interceptor that dispatches an intercepted frame: a coroutine dispatcher. */
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher

/** A continuation that waits inside a dispatched frame and is let go when the frame is released. */
interface PendingContinuation<in T> {
    fun detach()
}
