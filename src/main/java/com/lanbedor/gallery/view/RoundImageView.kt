/*
 * Clips a Fresco SimpleDraweeView to the ellipse inscribed in its measured bounds, which is a
 * circle when width equals height. onMeasure rebuilds the shared path from the new size. onDraw
 * clips the canvas to that path before the superclass draws, so measurement must run before the
 * first draw.
 */
package com.lanbedor.gallery.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        rect.top = 0f
        rect.bottom = measuredHeight.toFloat()
        rect.left = 0f
        rect.right = measuredWidth.toFloat()

        path.reset()
        // The path starts at top centre, and four 90° arcs go clockwise round the oval; for
        // example, a 100×60 view gets an ellipse 100 wide and 60 tall.
        path.moveTo(measuredWidth / 2f, 0f)
        path.arcTo(rect, -90f, 90f)
        path.arcTo(rect, 0f, 90f)
        path.arcTo(rect, 90f, 90f)
        path.arcTo(rect, 180f, 90f)
        path.close()
    }
}
