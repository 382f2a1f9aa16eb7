/*
 * Describes a placeholder text block: line count, colour, layout, vertical orientation.
 */
package app.page

import com.lanbedor.shared.custo.model.ElementLayout

data class TextItemMockArea(
    val linesNumber: Int,
    val colorHex: String,
    val layout: ElementLayout,
    val isVertical: Boolean
)
