/*
 * Fresco drawee view that draws its image and then, when a shape path is set, fills that path with
 * a color read from the layout attributes. setPath stores a new holder built from the given path.
 * onSizeChanged swaps it for a holder rescaled to the new width and height.
 */
package com.valnoro.polabox.customization.diy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.lanbedor.drawing.shape.PhotosSelectionBottomSheetHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.valnoro.polabox.R

class PrintWithShapeView(context: Context, attrs: AttributeSet)
    : SimpleDraweeView(context, attrs) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var shapePath: PhotosSelectionBottomSheetHolder? = null

    init {
        fillPaint.style = Paint.Style.FILL

        context.obtainStyledAttributes(attrs,
                R.styleable.PrintWithShapeView, 0, 0).apply {
            try {
                // Index 0 is the first attribute of the PrintWithShapeView styleable. With no
                // attribute set, the fill is transparent.
                fillPaint.color = getColor(0, Color.TRANSPARENT)
            } finally {
                // Recycling in finally releases the TypedArray even if getColor throws.
                recycle()
            }

        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        shapePath?.apply {
            // The clip is applied after the image is drawn, so it limits only the fill that
            // follows.
            canvas.clipPath(this)
            canvas.drawPath(this, fillPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Scales a copy of the current shape to the new size and keeps the copy
        shapePath?.let {
            // first is the current path and second a new holder built from it, which scaleTo
            // receives.
            with(it to PhotosSelectionBottomSheetHolder(it)) {
                first.scaleTo(w, h, second)
                shapePath = second
            }
        }
    }

    fun setPath(path: PhotosSelectionBottomSheetHolder?) {
        // A null path is ignored, so the shape already set stays in place.
        if (path != null)
            shapePath = PhotosSelectionBottomSheetHolder(path)
    }
}
