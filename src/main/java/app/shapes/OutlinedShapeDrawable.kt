/*
 * Draws a path shape with a light gray fill and a dark gray outline.
 */
package app.shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.graphics.drawable.shapes.Shape

class OutlinedShapeDrawable(shape: PathShape) : ShapeDrawable(shape) {

    val fillPaint = Paint().apply {
        color = Color.LTGRAY
        style = Paint.Style.FILL
    }

    /**
     * Unlike fillPaint, this can be replaced, and onDraw reads it again on every draw.
     */
    var strokePaint = Paint().apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
    }

    /**
     * Ignores the paint that ShapeDrawable passes in. The fill is drawn first so the stroke sits
     * on top and stays visible at the edges.
     */
    public override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
        shape.draw(canvas, fillPaint)
        shape.draw(canvas, strokePaint)
    }

}
