/*
 * Acts as a one-argument condition chosen by kind: 0 picks the drag gesture for a SwipeState, and
 * any other kind reports whether a SessionScope has fewer than two pointers.
 */
package app.compose.content

import app.touch.SessionScope

class DragConditionAction(private val kind: Int) : (Any?) -> Any? {

    companion object {
        val PAN_OR_SWIPE_CONDITION = DragConditionAction(0)
        val DRAG_COUNT_CONDITION = DragConditionAction(1)
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val state = p1 as SwipeState
                return if (state.isMoved()) {
                    DragGesture.PAN
                } else {
                    DragGesture.SWIPE_GESTURES
                }
            }

            else -> {
                val scope = p1 as SessionScope
                // Two or more pointers give false.
                return scope.state.pointers.items.size < 2
            }
        }
    }
}
