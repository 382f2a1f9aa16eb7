package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Marks an intercepted frame whose dispatcher wrapper was released: it can no longer be resumed. */
internal object ReleasedContinuation {
    val fullName: Continuation<Any?> = object : Continuation<Any?> {
        override val context: CoroutineContext
            get() = error("This continuation is already complete")

        override fun resumeWith(result: Result<Any?>) = error("This continuation is already complete")

        override fun toString(): String = "This continuation is already complete"
    }
}
