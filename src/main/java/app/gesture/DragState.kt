package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * State of one drag on the editor's pages, shared through [LocalDragState]: whether a drag is
 * active, where the pointer is, which item is dragged and the content drawn as its preview.
 */
class DragState {
    /** True from the start of a drag until it ends or is cancelled. */
    val active = mutableStateOf(false)

    /** Distance the pointer moved since the drag started. */
    val offset = mutableStateOf(Offset.Zero)

    /** Pointer position in root coordinates. */
    val dragPosition = mutableStateOf(Offset.Zero)

    /** Offset of the dragged item's origin from the pointer. */
    val dragOffset = mutableStateOf(Offset.Zero)

    val draggedSize = mutableStateOf(IntSize.Zero)

    val draggedItem = mutableStateOf<Any?>(null)

    val draggedContent = mutableStateOf<(@Composable () -> Unit)?>(null)

    val isDragging: Boolean
        get() = active.value
}
