/*
 * Draws an overlay that cuts a hole through its own drawing at the bounds of the crop_position
 * child. setHoleData stores the hole's shape string and moves that child through
 * ConstraintsUpdater. onDraw then reads the child's laid-out size and offset to build the hole
 * path, so the child's layout decides where the hole falls.
 */
package com.lanbedor.kustom.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbedor.kustom.ui.utils.path.PathManager
import constraints.ConstraintsUpdater
import crop.CropEditionViewData
import res.IdRes
import res.LayoutRes

internal class CropOverlayWithHole constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    /**
     * Child whose width, height, left and top size and place the hole; it is found once, after
     * inflation.
     */
    private val cropPosition: View

    // Clears whatever lies under the drawn path, cutting the hole
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val holeHelper: ConstraintsUpdater = ConstraintsUpdater(this)
    /**
     * Stays null until setHoleData runs, and while it is null the hole is a rectangle.
     */
    private var shape: String? = null

    init {
        inflate(context, LayoutRes.crop_overlay_with_hole, this)
        cropPosition = findViewById(IdRes.crop_position)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Uses the parsed shape when one is set, otherwise a rectangle; both receive
        // cropPosition's width, height, left and top in that order.
        val path  = shape?.let { shape ->
                PathManager.parseShape(
                    shape,
                    cropPosition.width.toFloat(),
                    cropPosition.height.toFloat(),
                    cropPosition.left.toFloat(),
                    cropPosition.top.toFloat()
                )
            } ?: PathManager.createRectangle(
            cropPosition.width.toFloat(),
            cropPosition.height.toFloat(),
            cropPosition.left.toFloat(),
            cropPosition.top.toFloat()
        )
        canvas.drawPath(path, holePaint)
    }

    fun setHoleData(holeData: CropEditionViewData) {
        shape = holeData.shape
        holeHelper.update(cropPosition, holeData.position)
    }
}
