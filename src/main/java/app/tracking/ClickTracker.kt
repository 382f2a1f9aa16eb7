package app.tracking

/** Wraps a click listener of [T] and records how many clicks it handled. */
interface ClickTracker<T> {
    fun trackClick(clicks: Int)
}
