/*
 * Draws the background track of a seek bar as consecutive line segments, one per part, each ending
 * at that part's width fraction. Unlike a level-driven fill, it draws every part on each call.
 * Each segment stops padding before a part's end, and the next starts padding after it, so
 * neighbouring segments have a gap of twice the padding.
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

internal class SegmentedTrackDrawable(
    holder: LongVideoHolder,
    private val parts: List<Pair<Int, Float>>,
) : Drawable() {
    private val padding: Float

    private val basePaint: Paint
    private val accentPaint: Paint

    init {
        val view = holder.view as ViewGroup
        val thickness = view.context.resources.getDimension(R.dimen.st_seek_bar_background_thickness)
        padding = view.context.resources.getDimension(R.dimen.st_seek_bar_background_padding)

        basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = thickness
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
        accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Every part whose first value is nonzero shares this paint, whatever that value is.
            color = Color.parseColor("#FF5F4A")
            strokeWidth = thickness
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        // Each part ends at a fraction of the width; parts of type 0 use the base paint
        var previousValue = bounds.left.toFloat()
        for (part in parts) {
            // With width 1000, padding 4 and parts (0, 0.4) and (1, 1.0), a white line runs from
            // the left edge to 396. A second line, in the other colour, runs from 404 to 996.
            canvas.drawLine(
                previousValue,
                bounds.centerY().toFloat(),
                (part.second * bounds.width().toFloat()) - padding,
                this.bounds.centerY().toFloat(),
                if (part.first == 0) basePaint else accentPaint
            )
            previousValue = (part.second * bounds.width().toFloat()) + padding
        }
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
