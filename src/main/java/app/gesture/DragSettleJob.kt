/*
 * Suspending gesture body that wires drag handlers bound to dragState and hands them to
 * GestureDetection.detect on the given scope.
 */
package app.gesture

import actions.StateLambda
import callbacks.CallbackLambda
import gestures.DragConfig
import gestures.DragDefaults
import gestures.DragHandlers
import gestures.GestureDetection
import input.GestureScope
import runtime.ValueState

/** Gesture body that listens for drags on [GestureScope] and updates [dragState]. */
class DragSettleJob(
    val isDragging: ValueState,
    val onDragEnd: Function0<*>,
    val dragState: DragState,
) : suspend (GestureScope) -> Unit {

    override suspend fun invoke(scope: GestureScope) {
        val dragState = this.dragState
        val finish = CallbackLambda(isDragging, onDragEnd, dragState, 4)
        // Both resets, variants 0 and 1, clear active and zero the offset of this same dragState.
        // finish also captures isDragging and onDragEnd.
        val firstReset = ResetDragState(dragState, 0)
        val secondReset = ResetDragState(dragState, 1)
        val onDrag = StateLambda(dragState, 23)
        val defaults: DragConfig = DragDefaults.DEFAULT
        GestureDetection.detect(scope, DragHandlers(null, firstReset, secondReset, finish, onDrag))
    }
}
