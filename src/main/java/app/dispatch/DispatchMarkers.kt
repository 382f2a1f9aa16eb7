package app.dispatch

/** Values a [DispatchingContinuation]'s state takes besides a waiting continuation. */
object DispatchMarkers {
    /** The state is held by a thread that is handing a waiting continuation over. */
    @JvmField
    val BUSY: Any = object {
        override fun toString() = "BUSY"
    }
}
