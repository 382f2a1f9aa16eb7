package app.coroutines

import app.ui.util2.Continuation2
import kotlin.coroutines.CoroutineContext

/** Marks an intercepted frame whose dispatcher wrapper was released: it can no longer be resumed. */
internal object ReleasedContinuation {
    val fullName: Continuation2<Any?> = object : Continuation2<Any?> {
        override val context: CoroutineContext
            get() = error("This continuation is already complete")

        override fun resumeWith(result: Result<Any?>) = error("This continuation is already complete")

        override fun toString(): String = "This continuation is already complete"
    }
}
