package com.lanbedor.drawing.shape

import android.graphics.Canvas
import android.graphics.Paint

/** A shape drawn over the crop's frame: [viewportPaint] covers what falls outside the shape in the given bounds. */
interface Drawable {
    fun draw(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int, viewportPaint: Paint)
}
