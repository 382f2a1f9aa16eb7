package N6

/**
 * Delayed task of a [GestureState]: clears the pending task (0) or reports a long press (other).
 */
class GestureTimeoutTask(val owner: GestureState, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.pendingTask = null
            else -> {
                // Only the first recognised gesture counts: a gesture already set suppresses the
                // long press. The state is set before the callback, so the callback sees
                // LongPress.
                if (owner.gesture == null) {
                    owner.gesture = GestureType.LongPress
                    owner.onLongPress?.invoke()
                }
            }
        }
    }
}
