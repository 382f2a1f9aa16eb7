package lifecycle

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import com.lanbedor.kustom.engine.model.dataholders.Shape

/**
 * Makes this view's background [color] inside [shape] (the whole view when there is none),
 * outlined with [strokePaint] when given.
 */
fun View.applyShapeBackground(shape: Shape?, color: Int, strokePaint: Paint?) {
    background = ShapeBackgroundDrawable(shape, color, strokePaint)
}

/** Fills the shape's path, scaled to the drawable's bounds, and strokes it with the optional paint. */
private class ShapeBackgroundDrawable(
    private val shape: Shape?,
    color: Int,
    private val strokePaint: Paint?,
) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = color
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (shape == null) {
            canvas.drawRect(b, fillPaint)
            strokePaint?.let { canvas.drawRect(b, it) }
            return
        }
        val path = shape.getScaledPath(b.width().toFloat(), b.height().toFloat(), b.left.toFloat(), b.top.toFloat())
        canvas.drawPath(path, fillPaint)
        strokePaint?.let { canvas.drawPath(path, it) }
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
