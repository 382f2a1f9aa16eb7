package app.legacyevents

import com.google.android.exoplayer2.util.FlagSet

/**
 * One listener of an ExoPlayer 2 listener set (the library's own holder is private): the flags of
 * the events it got since the set's last iteration end, and whether it got any.
 */
class LegacyListenerEntry(val listener: Any) {
    /** Set once the listener is released; a released entry gets no more events. */
    var removed = false
    val flags = FlagSet.Builder()
    var notified = false
}
