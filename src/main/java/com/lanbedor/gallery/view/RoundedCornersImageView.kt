/*
 * Draws a Fresco SimpleDraweeView clipped to a rectangle whose four corners are rounded by a
 * radius taken from a dimension resource. onMeasure rebuilds the clip path clockwise from the top
 * edge. It reuses one RectF, which each corner helper overwrites and returns. onDraw clips the
 * canvas to that path before the superclass paints. The view is also clickable and focusable, and
 * on API 23 and later it shows the theme's selectable background as its foreground.
 */
package com.lanbedor.gallery.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import app.design.res.Dimens

class RoundedCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    private val radius: Float = resources.getDimensionPixelSize(Dimens.cornerRadius).toFloat()

    private val rect = RectF()
    private val path = Path()

    /**
     * Each corner helper writes into the RectF it is given and returns it, so one instance serves
     * all four arcs. The helper places a square of side 2 × radius flush in its corner; for
     * example, width 200 and radius 8 give left 184 and right 200.
     */
    private fun topRightCorner(corner: RectF): RectF {
        corner.top = 0f
        corner.bottom = radius * 2
        corner.left = this.measuredWidth - radius * 2
        corner.right = this.measuredWidth.toFloat()
        return corner
    }

    private fun bottomRightCorner(corner: RectF): RectF {
        corner.top = this.measuredHeight - radius * 2
        corner.bottom = this.measuredHeight.toFloat()
        corner.left = this.measuredWidth - radius * 2
        corner.right = this.measuredWidth.toFloat()
        return corner
    }

    private fun bottomLeftCorner(corner: RectF): RectF {
        corner.top = this.measuredHeight - radius * 2
        corner.bottom = this.measuredHeight.toFloat()
        corner.left = 0f
        corner.right = radius * 2
        return corner
    }

    private fun topLeftCorner(corner: RectF): RectF {
        corner.top = 0f
        corner.bottom = radius * 2
        corner.left = 0f
        corner.right = radius * 2
        return corner
    }

    init {
        // A foreground on a plain View exists only from API 23, so earlier versions skip it and
        // keep only clickability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val outValue = TypedValue()
            // Resolves the theme attribute to a resource id, following references, and then loads
            // that drawable.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            foreground = ContextCompat.getDrawable(context, outValue.resourceId)
        }

        isClickable = true
        isFocusable = true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        with(path) {
            reset()

            // This point is the top of the top-right arc. Each arcTo draws a straight line from
            // the last point to the arc's start, so edges and corners alternate.
            moveTo(measuredWidth.toFloat() - radius, 0f)

            arcTo(topRightCorner(rect), -90f, 90f)
            lineTo(measuredWidth.toFloat(), measuredHeight.toFloat() - radius)

            arcTo(bottomRightCorner(rect), 0f, 90f)
            lineTo(radius, measuredHeight.toFloat())

            arcTo(bottomLeftCorner(rect), 90f, 90f)
            lineTo(0f, radius)

            arcTo(topLeftCorner(rect), 180f, 90f)
            // close() draws the top edge from (radius, 0) back to the starting point.
            close()

        }
    }
}
