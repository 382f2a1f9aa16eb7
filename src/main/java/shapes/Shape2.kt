package shapes

import android.graphics.Canvas
import android.graphics.Paint

/** A shape drawn with [paint] in a square of side [size] at the canvas origin. */
interface Shape2 {
    fun draw(canvas: Canvas, paint: Paint, size: Float)
}
