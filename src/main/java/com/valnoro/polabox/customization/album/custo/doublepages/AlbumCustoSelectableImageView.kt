/*
 * A frame layout that inflates an image, a foreground overlay and a size-warning icon, and draws a
 * shape over them through a ShapeRenderer. The renderer receives the shape through setShape and
 * the view's measured size on every size change. It then draws in dispatchDraw after the children,
 * so the shape sits on top of them. Clicks on the warning icon go to an optional listener that is
 * set later.
 */
package com.valnoro.polabox.customization.album.custo.doublepages

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import shape.CoverShape
import shape.ShapeHost
import shape.ShapeRenderer
import com.valnoro.polabox.R
import res.Styleable

class AlbumCustoSelectableImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ShapeHost {

    val imageView: ImageView
    val foregroundView: View
    private val sizeWarningIcon: ImageView
    private var square = false
    private var listener: AlbumCustoImgInteraction? = null

    private val shapeRenderer = ShapeRenderer()

    init {
        inflate(context, R.layout.view_selectable_image, this)

        imageView = findViewById(R.id.album_custo_photo)
        foregroundView = findViewById(R.id.album_custo_photo_foreground)
        sizeWarningIcon = findViewById(R.id.album_custo_size_warning_icon)
        sizeWarningIcon.setOnClickListener { listener?.onWarningClick() }
        if (attrs != null) {
            // Index 0 is the first attribute in the styleable array, and when it is absent the
            // default of false is kept. recycle runs in finally even if reading the attribute
            // throws.
            val a = context.obtainStyledAttributes(attrs, Styleable.AlbumCustoSelectableDraweeView, 0, 0)
            try {
                square = a.getBoolean(0, square)
            } finally {
                a.recycle()
            }
        }
    }

    fun updateWarningIcon(visible: Boolean, topEnd: Boolean) {
        sizeWarningIcon.visibility = if (visible) View.VISIBLE else View.GONE
        (sizeWarningIcon.layoutParams as LayoutParams).gravity = if (topEnd) Gravity.TOP or Gravity.END else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // Assigning the same params object back requests a new layout, so the changed gravity
        // takes effect.
        sizeWarningIcon.layoutParams = sizeWarningIcon.layoutParams
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        shapeRenderer.draw(canvas)
    }

    // When square, the width spec is reused for the height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact 300px width spec, the height is then also measured as exactly 300px.
        super.onMeasure(widthMeasureSpec, if (square) widthMeasureSpec else heightMeasureSpec)
    }

    override fun setShape(shape: CoverShape?) {
        shapeRenderer.setShape(shape)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shapeRenderer.setSize(measuredWidth, measuredHeight)
    }

    fun setAlbumCustoImgInteraction(albumCustoImgInteraction: AlbumCustoImgInteraction) {
        listener = albumCustoImgInteraction
    }

    interface AlbumCustoImgInteraction {
        fun onWarningClick()
    }
}
