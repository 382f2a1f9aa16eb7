/*
 * Draws a circle of diameter size at the canvas origin, refilling one shared RectF on each call.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

object OvalShape : Shape2 {

    private val bounds = RectF()

    override fun draw(canvas: Canvas, paint: Paint, size: Float) = with(bounds) {
        set(0f, 0f, size, size)
        canvas.drawOval(this, paint)
    }

}
