/*
 * Content lambda for a drop target box that keeps three shared states in step with a drag: hover,
 * release and drop state. Hover counts only when p2 is true and the hovered image belongs to one
 * of the listed pages. A dropped image from a listed page switches the drop state to DELETING and
 * calls onDelete. Without hover and outside DELETING, the state falls back to CLOSED.
 */
package app.editor.pages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import dragging.DraggedImage
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

public class DropTargetContent(
    private val pages: List<String>,
    private val isHovering: MutableState<Boolean>,
    private val dropState: MutableState<DropState>,
    private val isReleased: MutableState<Boolean>,
    private val onDelete: (ImageLocationInContent) -> Unit,
) : (BoxScope, Boolean, Boolean, DraggedImage?, DraggedImage?, Composer, Int) -> Unit {
    override fun invoke(
        p1: BoxScope,
        p2: Boolean,
        p3: Boolean,
        p4: DraggedImage?,
        p5: DraggedImage?,
        p6: Composer,
        p7: Int,
    ) {
        var i = p7

        // Where the caller left the flag bits for an argument empty, they are filled by asking the
        // composer whether that argument changed.
        if ((p7 and 0x70) == 0) {
            i = (if (p6.changed(p2)) 32 else 16) or i
        }
        if ((p7 and 0x380) == 0) {
            i = (if (p6.changed(p3)) 256 else 128) or i
        }
        if ((p7 and 0x1c00) == 0) {
            i = (if (p6.changed(p4)) 2048 else 1024) or i
        }
        if ((p7 and 0xE000) == 0) {
            i = (if (p6.changed(p5)) 0x4000 else 0x2000) or i
        }
        // Skips the body when the masked flags report no change and the composer is skipping.
        if (((i and 0x5B6D1) == 74896) && p6.skipping) {
            p6.skipToGroupEnd()
        } else {
            // The local isHovering holds the page id list, not the hover state field.
            val isHovering = this.pages

            var hovering = if (p2) {
                val draggedImage = if (p4 == null) null else {
                    val inContent = p4.inContent
                    inContent?.pageId
                }

                isHovering.contains(draggedImage)
            } else {
                false
            }

            this.isHovering.value = hovering
            hovering = this.isHovering.value
            if (hovering) {
                this.dropState.value = DropState.VISIBLE
            }

            this.isReleased.value = p3
            if (p5 != null) {
                val inContent = p5.inContent
                if ((inContent != null && isHovering.contains(inContent.pageId))) {
                    this.dropState.value = DropState.DELETING
                    this.onDelete(inContent)
                }
            }

            if ((!this.isHovering.value) && (this.dropState.value != DropState.DELETING)) {
                this.dropState.value = DropState.CLOSED
            }
        }
    }
}
