/*
 * Builds the drag shadow for a page view: a colorPrimary rectangle slightly larger than the view,
 * with the view drawn on top so a frame shows around it. onProvideShadowMetrics sizes the shadow
 * and keeps the size point, which onDrawShadow then reads; the framework calls the metrics method
 * before drawing, and the lateinit field relies on that order.
 */
package app.page.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.View
import app.ui.util2.resolveColor
import logging.Logger2

class PageDragShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    private lateinit var scaleFactor: Point

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {

        Logger2.debug(
            LOG_TAG, "view width before = ${view.width}"
        )
        Logger2.debug(
            LOG_TAG, "view height before= ${view.height}"
        )

        // Padding is 2 dp per side; at density 3 a 100 by 50 view gives a 112 by 62 shadow,
        // touched at its centre, 56 by 31.
        val shadowWidth = view.width + 2 * getShadowPadding(view.context).toInt()
        val shadowHeight = view.height + 2 * getShadowPadding(view.context).toInt()

        outShadowSize.set(
            shadowWidth, shadowHeight
        )
        scaleFactor = outShadowSize

        outShadowTouchPoint.set(
            shadowWidth / 2, shadowHeight / 2
        )
    }

    override fun onDrawShadow(canvas: Canvas) {

        Logger2.debug(
            LOG_TAG,
            "stroke width = ${getShadowPadding(view.context)}"
        )
        val frame = Paint()
        frame.style = Paint.Style.FILL
        frame.color = view.context.resolveColor(androidx.appcompat.R.attr.colorPrimary)
        // The fill covers the whole shadow, and the view drawn after the shift below leaves a
        // padding-wide band of it visible on each side.
        canvas.drawRect(
            0f, 0f, scaleFactor.x.toFloat(), scaleFactor.y.toFloat(), frame
        )

        canvas.translate(
            getShadowPadding(view.context), getShadowPadding(view.context)
        )
        view.draw(canvas)

        Logger2.debug(
            LOG_TAG, "canvas width = " + canvas.width
        )
        Logger2.debug(
            LOG_TAG, "canvas height = " + canvas.height
        )
    }

    companion object {
        private const val LOG_TAG = "PageDragShadowBuilder"

        private fun getShadowPadding(context: Context): Float {
            return 2 * context.resources.displayMetrics.density
        }
    }
}
