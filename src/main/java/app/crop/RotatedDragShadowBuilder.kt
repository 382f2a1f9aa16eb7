package app.crop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import app.ui.compose4.computeScaleFactor

/**
 * Defines a custom shadow that can be rotated and scaled when dragged. When an element is dragged on the UI
 * we usually need to display a translucent preview of the element being dragged. This is called the shadow.
 * And a component to draw the shadow is called a ShadowBuilder. To define a new ShadowBuilder you must inherit
 * [View.DragShadowBuilder] and override its methods to draw the shadow as you want.
 */
class RotatedDragShadowBuilder(view: View) : View.DragShadowBuilder(view) {
    /**
     * Scales and rotates by -14 degrees around the view center, the same angle the snap animation
     * ends on, so the handover to the shadow looks seamless.
     */
    override fun onDrawShadow(canvas: Canvas) {
        val scale = computeScaleFactor(view)

        canvas.apply {
            scale(scale, scale, view.width / 2f, view.height / 2f)
            rotate(-14f, view.width / 2f, view.height / 2f)
        }
        super.onDrawShadow(canvas)
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // here we can customized the size and the touch point
        // Note: the shadow has the same size as the view and the touch point is at its center
        outShadowSize.set(view.width, view.height)
        // The shadow keeps the view size, and the finger sits at its center.
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    /**
     * No DRAG_FLAG_* bits are set, so the drag stays within this app's window.
     */
    companion object {
        // Flags passed when a drag is started
        val dragFlags = 0
    }
}
