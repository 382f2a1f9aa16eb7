/*
 * Lambda that ends a drag by setting the state's active flag to false and its offset to
 * Offset.Zero.
 */
package app.gesture

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Lambda

/** Marks the drag as inactive and moves its offset back to zero. */
class ResetDragState(val variant: Int, val state: DragState) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes state first, matching the ResetDragState(dragState, 0) and ResetDragState(dragState,
     * 1) calls in DragSettleJob. Both variants reset the state the same way.
     */
    constructor(state: DragState, variant: Int) : this(variant, state)

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val inactive = false
                val state = this.state
                state.active.value = inactive
                // Offset.Zero is stored on every reset.
                val offset = Offset.Zero
                state.offset.value = offset
                return Unit
            }
            else -> {
                val inactive = false
                val state = this.state
                state.active.value = inactive
                val offset = Offset.Zero
                state.offset.value = offset
                return Unit
            }
        }
    }
}
