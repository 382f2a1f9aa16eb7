package app.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * Draws the region of [source] that starts at ([x], [y]) and is [width] by [height] pixels over the
 * whole canvas: the second step of a crop, cutting the crop out of the rotated bitmap.
 * [kind] 0 is the only kind.
 */
class BitmapRegionDraw(
    val source: Bitmap,
    val x: Int,
    val y: Int,
    val width: Double,
    val height: Double,
    val kind: Int,
) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        val region = Rect(x, y, (x + width).roundToInt(), (y + height).roundToInt())
        canvas.drawBitmap(source, region, Rect(0, 0, canvas.width, canvas.height), null)
    }
}
