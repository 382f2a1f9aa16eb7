package com.lanbedor.drawing.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import lib.core.geometry.BleedingEdgeRatios

/** The outline of a shape in the bounds it is drawn in. */
interface ShapeParams {
    fun outline(bounds: RectF): Path
}

class RectangleParams(private val radiusX: Float, private val radiusY: Float) : ShapeParams {
    override fun outline(bounds: RectF) = Path().apply { addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW) }
}

/** A heart: two lobes at the top, the point at the bottom's middle. */
class HeartRenderer : ShapeParams {
    override fun outline(bounds: RectF) = Path().apply {
        val w = bounds.width()
        val h = bounds.height()
        moveTo(bounds.left + w / 2, bounds.top + h * 0.25f)
        cubicTo(bounds.left + w / 2, bounds.top, bounds.left, bounds.top, bounds.left, bounds.top + h * 0.3f)
        cubicTo(bounds.left, bounds.top + h * 0.6f, bounds.left + w / 2, bounds.top + h * 0.8f, bounds.left + w / 2, bounds.bottom)
        cubicTo(bounds.left + w / 2, bounds.top + h * 0.8f, bounds.right, bounds.top + h * 0.6f, bounds.right, bounds.top + h * 0.3f)
        cubicTo(bounds.right, bounds.top, bounds.left + w / 2, bounds.top, bounds.left + w / 2, bounds.top + h * 0.25f)
        close()
    }
}

/**
 * Covers with the viewport paint what lies outside the shape: the bounds less the bleeding edges, which
 * the print loses, less the shape's outline in what remains.
 */
class ShapeRenderer(private val shapeParams: ShapeParams, private val bleedingEdgeRatios: BleedingEdgeRatios? = null) : Drawable {
    override fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int, viewportPaint: Paint) {
        val bounds = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        val width = bounds.width()
        val height = bounds.height()
        val inner = bleedingEdgeRatios?.let {
            RectF(bounds.left + width * it.left, bounds.top + height * it.top, bounds.right - width * it.right, bounds.bottom - height * it.bottom)
        } ?: bounds
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(bounds, Path.Direction.CW)
            addPath(shapeParams.outline(inner))
        }
        canvas.drawPath(outside, viewportPaint)
    }
}

/** An oval in the bounds less the bleeding edges. */
class CircleRenderer(bleedingEdgeRatios: BleedingEdgeRatios?) : Drawable by ShapeRenderer(
    object : ShapeParams {
        override fun outline(bounds: RectF) = Path().apply { addOval(bounds, Path.Direction.CW) }
    },
    bleedingEdgeRatios,
)

/** A parallelogram leaning right: its top and bottom sides are shifted by [cornerSideRatio] of the width. */
class ParallelogramRenderer(cornerSideRatio: Float) : Drawable by ShapeRenderer(
    object : ShapeParams {
        override fun outline(bounds: RectF) = Path().apply {
            val shift = bounds.width() * cornerSideRatio
            moveTo(bounds.left + shift, bounds.top)
            lineTo(bounds.right, bounds.top)
            lineTo(bounds.right - shift, bounds.bottom)
            lineTo(bounds.left, bounds.bottom)
            close()
        }
    },
)
