/*
 * Drag flags for one page container, plus a callback that clears the dragged item.
 */
package app.gesture

data class DragZoneInfo(
    val isDragging: Boolean,
    val isInTop: Boolean,
    val isInBottom: Boolean,
    val clearDragPages: (Boolean) -> Unit,
)
