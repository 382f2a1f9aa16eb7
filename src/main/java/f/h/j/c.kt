package f.h.j

import android.graphics.Matrix

/** Matrices for the shape paths: a rotation about a point, a scale and a translation. */
object c {
    @JvmStatic
    fun b(degrees: Float, px: Float, py: Float): Matrix = Matrix().apply { setRotate(degrees, px, py) }

    @JvmStatic
    fun c(sx: Float, sy: Float): Matrix = Matrix().apply { setScale(sx, sy) }

    @JvmStatic
    fun d(dx: Float, dy: Float): Matrix = Matrix().apply { setTranslate(dx, dy) }
}
