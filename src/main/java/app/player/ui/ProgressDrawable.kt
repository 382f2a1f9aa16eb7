/*
 * Draws the filled part of a segmented seek bar track in one accent colour, taking the fill
 * fraction from the drawable's level. Each part's second value is a split point, given as a
 * fraction of the width. A split point the fill has already passed gets its own segment, with a
 * padding gap on each side. A final line then runs from the last gap to the fill position.
 */
package app.player.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.storyview2.R

internal class ProgressDrawable(
    seekBar: LongVideoHolder,
    private val parts: List<Pair<Int, Float>>,
) : Drawable() {
    private val padding: Float

    private val paint: Paint

    init {
        val seekBarCtx = (seekBar.view as ViewGroup).context
        val thickness = seekBarCtx.resources.getDimension(R.dimen.st_seek_bar_background_thickness)
        padding = seekBarCtx.resources.getDimension(R.dimen.st_seek_bar_background_padding)

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00E0E4")
            strokeWidth = thickness
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        // Level runs from 0 to 10000; progress is the filled fraction of the width
        val progress = (level / 100.0f) / 100

        val bounds = bounds

        var previousValue = bounds.left.toFloat()
        for (part in parts) {
            // With width 1000, padding 4, level 5000 and splits 0.3 and 0.7, one line runs from
            // the left edge to 296 and the next segment starts at 304. The 0.7 split is skipped,
            // and the last line ends at 500.
            if (part.second < progress) {
                canvas.drawLine(
                    previousValue,
                    bounds.centerY().toFloat(),
                    (part.second * bounds.width().toFloat()) - padding,
                    bounds.centerY().toFloat(),
                    paint
                )
                previousValue = (part.second * bounds.width().toFloat()) + padding
            }
        }
        canvas.drawLine(
            previousValue,
            bounds.centerY().toFloat(),
            bounds.width().toFloat() * progress,
            bounds.centerY().toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        // Not implemented
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not implemented
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
