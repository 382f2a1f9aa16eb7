/*
 * Holds element size and position as integers and as percentages, with page and content anchors,
 * z-index and nullable order.
 */
package com.lanbedor.shared.custo.model

data class ElementLayout(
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
    val order: Int?,
)
