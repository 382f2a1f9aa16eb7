/*
 * Describes a page's position, size and optional shape, and whether it has bleed.
 */
package app.ellalor

import com.lanbedor.kustom.engine.model.dataholders.Shape

data class PageData(
    val hasBleed: Boolean,
    val pageX: Float,
    val pageY: Float,
    val pageWidth: Float,
    val pageHeight: Float,
    val pageShape: Shape?
)
