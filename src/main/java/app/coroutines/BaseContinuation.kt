@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The frame of a hand-written suspend function. Resuming it runs [invokeSuspend] with the value (or
 * the failure) it was resumed with; once that returns without suspending, [completion] is resumed
 * with the outcome, frame after frame, as the compiler's own frames do.
 */
abstract class BaseContinuation(val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {

    override val context: CoroutineContext
        get() = completion!!.context

    /** Runs the frame on; returns COROUTINE_SUSPENDED while it waits. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** Lets an intercepted frame drop its dispatcher wrapper once it has completed. */
    open fun releaseIntercepted() {}

    open fun create(completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            val completion = current.completion ?: error("Trying to resume a continuation without completion")
            val outcome: Result<Any?> = try {
                // The frame gets the bare value, or the failure marker that throwOnFailure rethrows.
                val raw = param.exceptionOrNull()?.let { createFailure(it) } ?: param.getOrNull()
                val out = current.invokeSuspend(raw)
                if (out === COROUTINE_SUSPENDED) return
                Result.success(out)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            current.releaseIntercepted()
            if (completion is BaseContinuation) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
