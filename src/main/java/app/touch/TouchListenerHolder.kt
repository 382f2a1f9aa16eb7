package app.touch

import android.view.MotionEvent

/** Holds the touch callback that a forwarder hands each motion event to; null until it is set. */
interface TouchListenerHolder {
    val listener: ((MotionEvent) -> Unit)?
}
