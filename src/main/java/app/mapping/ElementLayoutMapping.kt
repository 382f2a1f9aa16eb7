/*
 * Turns a template element into an ElementLayout: alignment word lists become anchors, with bottom
 * and right winning over middle and center when several are given, and sizes and offsets in tenths
 * of mm are divided by the container's to give fractions.
 */
package app.mapping

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplateElement
import com.lanbedor.shared.api.customization.models.kustom.SizableContainer
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout
import com.lanbedor.shared.custo.model.HorizontalAlignment
import com.lanbedor.shared.custo.model.VerticalAlignment

/**
 * Alignment words as the template gives them ("top", "middle", "bottom", "left", "center",
 * "right"); a side not named is top, left.
 */
fun List<String>.toAnchor(): Anchor = Anchor(
    when {
        "bottom" in this -> VerticalAlignment.BOTTOM
        "middle" in this -> VerticalAlignment.MIDDLE
        else -> VerticalAlignment.TOP
    },
    when {
        "right" in this -> HorizontalAlignment.RIGHT
        "center" in this -> HorizontalAlignment.CENTER
        else -> HorizontalAlignment.LEFT
    }
)

/** The element's box in tenths of mm and as fractions of [container]'s size. */
fun ApiKustomTemplateElement.buildLayout(container: SizableContainer): ElementLayout {
    // Both sides of the element and of the container are required; a missing one throws
    // IllegalArgumentException naming its key.
    val width = requireNotNull(widthTmm) { "Element $key has no width" }
    val height = requireNotNull(heightTmm) { "Element $key has no height" }
    val containerWidth = requireNotNull(container.widthTmm) { "Container ${container.key} has no width" }
    val containerHeight = requireNotNull(container.heightTmm) { "Container ${container.key} has no height" }
    // A missing offset places the element at the container's origin.
    val x = xTmm ?: 0
    val y = yTmm ?: 0
    // Example: a 500 by 250 element at x 100 in a 1000 by 2000 container gives sizeRatio 2.0,
    // widthPercent 0.5, heightPercent 0.125 and xPercent 0.1.
    return ElementLayout(
        sizeRatio = width.toDouble() / height,
        width = width,
        height = height,
        widthPercent = width.toFloat() / containerWidth,
        heightPercent = height.toFloat() / containerHeight,
        x = x,
        y = y,
        xPercent = x.toFloat() / containerWidth,
        yPercent = y.toFloat() / containerHeight,
        pageAnchor = anchorPage.orEmpty().toAnchor(),
        contentAnchor = anchorSelf.orEmpty().toAnchor(),
        zIndex = zIndex ?: 0,
        order = order
    )
}
