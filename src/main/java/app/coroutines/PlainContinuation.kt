package app.coroutines

import app.ui.util2.Continuation2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A frame of restricted suspend code, which runs with no coroutine context at all. */
internal abstract class PlainContinuation(completion: Continuation2<Any?>?) : BaseContinuation(completion) {
    init {
        completion?.let {
            require(it.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
