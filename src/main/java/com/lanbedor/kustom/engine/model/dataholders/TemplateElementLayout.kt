/*
 * Places a template element by absolute values and by percentages, with page and content anchors,
 * a z-index for stacking and an optional order.
 */
package com.lanbedor.kustom.engine.model.dataholders

internal data class TemplateElementLayout(

        val sizeRatio: Double,

        val width: Int,
        val height: Int,
        val widthPercent: Float,
        val heightPercent: Float,
        val x: Int,
        val y: Int,
        val xPercent: Float,
        val yPercent: Float,
        val pageAnchor: Anchor,
        val contentAnchor: Anchor,
        val zIndex: Int,
        val order: Int?
)
