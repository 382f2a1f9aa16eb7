/*
 * Cuts a see-through hole into an inflated overlay layout at the spot of its cropPosition child.
 * setHoleData stores an optional path key and hands cropPosition and the hole position to
 * holeBinder. onDraw then builds a path over cropPosition's current bounds, a rectangle when no
 * key is stored and the key's shape otherwise, and paints it with a clearing paint.
 */
package com.lanbedor.kustom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbedor.kustom.IdResources
import com.lanbedor.kustom.LayoutIds
import com.lanbedor.kustom.crop.view.model.CropHoleData
import com.lanbedor.kustom.utils.path.PathManager
import com.lanbedor.kustom.view.binding.ViewPositionBinder

internal class CropOverlayWithHole(context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet) {
  private val holeBinder = ViewPositionBinder(this)

  /**
   * Null until setHoleData runs, and null whenever the hole data carries no path data; onDraw then
   * falls back to a plain rectangle.
   */
  private var pathKey: String? = null

  // DST_OUT clears the drawn shape, cutting a hole into the overlay
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
  }
  private val cropPosition: View

  init {
    inflate(context, LayoutIds.cropOverlay, this)
    cropPosition = findViewById(IdResources.cropPosition)
  }

  fun setHoleData(holeData: CropHoleData) {
    pathKey = holeData.pathData
    holeBinder.bindTo(cropPosition, holeData.position)
  }

  /**
   * Reads cropPosition's bounds at draw time, so the hole follows wherever holeBinder has placed
   * that view.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val key = pathKey
    val path: Path = if (key == null) {
      PathManager.createRect(
        width = cropPosition.width.toFloat(),
        height = cropPosition.height.toFloat(),
        pathLeft = cropPosition.left.toFloat(),
        pathTop = cropPosition.top.toFloat(),
      )
    } else {
      PathManager.toPath(
        requireNotNull(key),
        cropPosition.width.toFloat(),
        cropPosition.height.toFloat(),
        cropPosition.left.toFloat(),
        cropPosition.top.toFloat()
      )
    }
    // With DST_OUT, the pixels under the path are erased from what super.onDraw drew.
    canvas.drawPath(path, paint)
  }
}
