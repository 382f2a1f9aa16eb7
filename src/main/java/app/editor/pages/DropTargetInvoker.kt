/*
 * Function object holding the arguments and changed flags for DragPreviewItem; invoking it with a
 * composer calls DragPreviewItem again, and its p2 is ignored.
 */
package app.editor.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.editor.dragging.DragPreviewItem

// Re-runs DragPreviewItem with the arguments of its first call.

class DropTargetInvoker constructor(
    private val showHint: Boolean,
    private val showDelete: Boolean,
    private val status: DropState,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored flags get their lowest bit set before updateChangedFlags.
        val i = updateChangedFlags(changed or 0x1)
        DragPreviewItem(
            showHint = showHint,
            showDelete = showDelete,
            status = status,
            p1,
            i,
        )
    }
}
