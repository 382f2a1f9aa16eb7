package app.dispatch

/** A result waiting to be handed on: a posted [DispatchRunnable] of kind 0 gives [callback] its index and value. */
class AddPagesContinuation(val callback: Callback) {

    /** Receives the value delivered for one index. */
    fun interface Callback {
        fun deliver(index: Int, payload: Any?)
    }
}
