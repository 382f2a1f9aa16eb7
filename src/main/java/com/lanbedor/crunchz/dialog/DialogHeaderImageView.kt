/*
 * An image view that clips its drawing to a shape with rounded top corners and square bottom
 * corners. onMeasure rebuilds the clip path from the measured size, and onDraw applies it before
 * the image is drawn, so the shape follows the latest measurement.
 */
package com.lanbedor.crunchz.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanbedor.design.R

class DialogHeaderImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.dialog_header_corner_radius).toFloat()

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        // The clip must be set before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()

        // Adjust the clipping path so that only the top corners are rounded.
        clipPath.run {
            reset()
            moveTo(0f, h)
            lineTo(w, h)
            lineTo(w, cornerRadius)
            // Top-right corner, for example w=100 and cornerRadius=8: the oval box is
            // (84,0)-(100,16), and the arc sweeps from angle 0 at (100,8) back to (92,0).
            arcTo(w - cornerRadius * 2, 0f, w, cornerRadius * 2, 0f, -90f, false)
            lineTo(cornerRadius, 0f)
            arcTo(0f, 0f, cornerRadius * 2, cornerRadius * 2, -90f, -90f, false)
            close()
        }
    }
}
