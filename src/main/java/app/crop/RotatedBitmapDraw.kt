package app.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * Draws [bitmap] at ([offsetX], [offsetY]) on a canvas turned by -[rotation] degrees around its
 * centre: the first step of a crop, on a square canvas as large as the bitmap's diagonal.
 * [kind] 0 is the only kind.
 */
class RotatedBitmapDraw(
    val rotation: Double,
    val bitmap: Bitmap,
    val offsetX: Double,
    val offsetY: Double,
    val kind: Int,
) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        val saved = canvas.save()
        canvas.rotate(-rotation.toFloat(), canvas.width / 2.0f, canvas.height / 2.0f)
        val target = Rect(
            offsetX.roundToInt(),
            offsetY.roundToInt(),
            (offsetX + bitmap.width).roundToInt(),
            (offsetY + bitmap.height).roundToInt(),
        )
        canvas.drawBitmap(bitmap, null, target, null)
        canvas.restoreToCount(saved)
    }
}
