/*
 * Computes from the page's cells and the width in widthState either a map from each cell's
 * horizontal offset to its index (kind 0) or the widest cell width (any other kind). Both return a
 * fixed fallback while the width is 0, and callers must cast the Any result.
 */
package app.envelope2

import androidx.compose.runtime.MutableIntState
import app.page.PageViewData
import app.ui.compose.leadingInset

class SlotWidthsLambda(val layout: PageViewData, val widthState: MutableIntState, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
         when (kind) {
            // Horizontal offset of each cell, mapped to the cell's index
            0 -> {
                val width = widthState.intValue
                var i = 0
                // Duplicate offsets collapse, because toMap keeps the later index. Example: width
                // 1000, widthPercent 0.5 and an inset of 0.1 give -(250 + 100) = -350.
                val map = if (width != 0) {
                    val listOf = layout.cells.map { cell ->
                        val t1 = cell.layout
                        val inset = leadingInset(t1)
                        -(t1.widthPercent * width / 2 + inset * width)
                    }
                    listOf.map {
                        val i2 = i++
                        Pair(it, i2)}.toMap()
                } else {
                    mapOf(0.0f to 0)
                }
                return map
            }
            // Width of the widest cell
            else -> {
                val width = widthState.intValue

                val f2 = if (width != 0) {

                    val listOf = layout.cells.map { cell ->
                        cell.layout.widthPercent * width
                    }

                    // Only reached with a non-zero width, so a page with no cells throws here
                    // instead of returning 0.
                    listOf.maxOrNull() ?: throw NoSuchElementException()

                } else {
                    0.0f
                }
                return f2
            }
        }

    }
}
