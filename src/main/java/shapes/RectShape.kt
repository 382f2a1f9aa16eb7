/*
 * Draws a size-by-size square from the canvas origin with the given paint.
 */
package shapes

import android.graphics.Canvas
import android.graphics.Paint

object RectShape : Shape2 {
    override fun draw(canvas: Canvas, paint: Paint, size: Float) =
        canvas.drawRect(0f, 0f, size, size, paint)
}
