/*
 * Ties an image slot's id, outline and crop shapes, content and layout together, with equality
 * defined over all five fields.
 */
package app.page

import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.shared.custo.model.ElementLayout

data class PrintCustoListItemImage(
    val slotId: SlotIdentifier,
    val shape: Shape?,
    val cropShape: Shape?,
    val content: PageImageSource,
    val layout: ElementLayout,
) {
    /**
     * Two items are equal only when they have the same runtime class and all five fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A null other has a null javaClass, so it returns false here.
        if (other?.javaClass != javaClass) return false

        other as PrintCustoListItemImage

        if (slotId != other.slotId) return false
        if (shape != other.shape) return false
        if (cropShape != other.cropShape) return false
        if (content != other.content) return false
        return layout == other.layout
    }

    /**
     * Uses the same fields as equals, so equal items hash alike. A null shape or cropShape adds 0
     * before the next multiplication by 31.
     */
    override fun hashCode(): Int {
        var result = slotId.hashCode()
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + (cropShape?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        result = 31 * result + layout.hashCode()
        return result
    }
}
