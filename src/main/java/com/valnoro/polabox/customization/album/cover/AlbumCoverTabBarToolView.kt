/*
 * Draws one album cover tab-bar button. It inflates its layout into itself, fills the title and
 * icon from the tabTitle and tabImageSrc XML attributes, and dims both children when disabled.
 */
package com.valnoro.polabox.customization.album.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R

class AlbumCoverTabBarToolView(c: Context, attrs: AttributeSet) : RelativeLayout(c, attrs) {
    private val textView: TextView
    private val imageView: ImageView

    init {
        View.inflate(c, R.layout.album_cover_tabbar_button_layout, this)

        textView = findViewById(R.id.text_view)
        imageView = findViewById(R.id.image_view)

        val a = c.obtainStyledAttributes(attrs, R.styleable.AlbumCoverTabBarToolView, 0, 0)

        try {
            val tabTitle = a.getString(R.styleable.AlbumCoverTabBarToolView_tabTitle)
            val tabImageDrawable = a.getDrawable(R.styleable.AlbumCoverTabBarToolView_tabImageSrc)

            textView.text = tabTitle
            imageView.setImageDrawable(tabImageDrawable)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }

    /**
     * Only the children's alpha changes here, so the button's own background keeps full opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (textView as View).alpha = alphaFor(enabled)
        (imageView as View).alpha = alphaFor(enabled)
    }

    /**
     * Disabled children drop to 32% opacity; enabled ones are fully opaque.
     */
    private fun alphaFor(enabled: Boolean) = if (enabled) 1f else 0.32f
}
