/*
 * Shows one photo slot: a FrameLayout that inflates a drawee, a foreground overlay and a
 * size-warning icon, then draws a shape over all of them. The shape is handled by a ShapeDrawer,
 * which gets its shape through setShape and its size from onSizeChanged, and paints in
 * dispatchDraw after the children so it sits on top. A click on the warning icon goes to the
 * interaction set through setAlbumCustoImgInteraction, and is dropped while none is set.
 */
package com.valnoro.polabox.customization.album.custo.doublepages

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.album.custo.doublepages.template.slot.shape.Shape
import com.valnoro.polabox.customization.album.custo.doublepages.template.slot.shape.Shapable
import com.valnoro.polabox.customization.album.custo.doublepages.template.slot.shape.ShapeDrawer

class AlbumCustoSelectableDraweeView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    Shapable {

    val draweeView: SimpleDraweeView
    val foregroundView: View

    private val shapeDrawer = ShapeDrawer()
    private var imgInteraction: AlbumCustoImgInteraction? = null
    /**
     * When true, onMeasure reuses the width spec for the height, so an exact width of 300 also
     * yields a height of 300.
     */
    private var matchWidth = false
    private val sizeWarningIcon: ImageView

    init {
        FrameLayout.inflate(context, R.layout.view_selectable_drawee, this)
        draweeView = findViewById(R.id.album_custo_photo)
        foregroundView = findViewById(R.id.album_custo_photo_foreground)
        sizeWarningIcon = findViewById(R.id.album_custo_size_warning_icon)

        // Until an interaction is set, clicks on the icon do nothing.
        sizeWarningIcon.setOnClickListener { imgInteraction?.onWarningClicked() }

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlbumCustoSelectableDraweeView, 0, 0)
            try {
                // attribute 0: height follows the width
                matchWidth = typedArray.getBoolean(0, matchWidth)
            } finally {
                // Recycled in finally so the styled attribute array is released even if reading it
                // fails.
                typedArray.recycle()
            }
        }
    }

    fun setAlbumCustoImgInteraction(albumCustoImgInteraction: AlbumCustoImgInteraction) {
        imgInteraction = albumCustoImgInteraction
    }

    override fun setShape(shaper: Shape?) {
        shapeDrawer.setShape(shaper)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children so the shape lies over both the photo and the foreground.
        shapeDrawer.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, if (matchWidth) widthMeasureSpec else heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the shape drawer's bounds in step with the size that onMeasure just settled.
        shapeDrawer.setSize(measuredWidth, measuredHeight)
    }

    fun updateSizeWarning(show: Boolean, atTopRight: Boolean) {
        sizeWarningIcon.visibility = if (show) View.VISIBLE else View.GONE
        // Assigning the params back, rather than only editing them, makes the new gravity apply at
        // layout: the top-right corner, or centered at the bottom.
        sizeWarningIcon.layoutParams = (sizeWarningIcon.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (atTopRight) Gravity.TOP or Gravity.END else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    interface AlbumCustoImgInteraction {
        fun onWarningClicked()
    }
}
