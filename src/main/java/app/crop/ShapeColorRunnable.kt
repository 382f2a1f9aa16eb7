package app.crop

import android.graphics.Color
import android.widget.ImageView
import lifecycle.applyShapeBackground
import kotlin.math.roundToInt

/**
 * A [Runnable] applying the owner's shape to an [ImageView], tinted with [color] at the given [alpha].
 */
class ShapeColorRunnable(
    val imageView: ImageView,
    val owner: ImageElementView,
    val color: Int,
    val alpha: Float
) : Runnable {
    /**
     * Only the RGB channels of color are kept. The alpha comes from alpha scaled to 0..255, for
     * example 0.5 gives 128.
     */
    override fun run() {
        imageView.applyShapeBackground(owner.shape, Color.argb((alpha * 0xff).roundToInt(), Color.red(color), Color.green(color), Color.blue(color)), null)
    }
}
