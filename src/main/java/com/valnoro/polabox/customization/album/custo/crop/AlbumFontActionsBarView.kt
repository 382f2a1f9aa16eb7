/*
 * Builds a centred horizontal row with one TextView per catalog font, each drawn in its own
 * typeface, and sends taps to the presenter. highlightFont marks the child whose tag is the given
 * font as selected and clears all the others.
 */
package com.valnoro.polabox.customization.album.custo.crop

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.common.album.AlbumFontCatalog
import com.valnoro.polabox.shared.ViewChildren
import toolkit.common.text.font.AlbumFont

class AlbumFontActionsBarView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    private var presenter: FontActionsPresenter? = null

    init {
        orientation = HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        gravity = Gravity.CENTER
        AlbumFontCatalog.fonts.forEach { font ->
            val fontItemView = LayoutInflater.from(context).inflate(R.layout.album_editor_action_font_item, this, false).apply {
                // The font object is stored as the tag so that highlightFont can match the child
                // to the font later.
                tag = font
                (this as TextView).typeface = AlbumFont.getTypeface(context, font.assetPath)
                // The presenter is read when the click happens, so taps made before setPresenter
                // are silently dropped.
                setOnClickListener { presenter?.onFontClicked(font) }
            }
            addView(fontItemView)
        }
    }

    fun highlightFont(albumFont: AlbumFont) {
        ViewChildren.children(this).forEach {
            // The check uses ===, so only the same AlbumFont instance as in AlbumFontCatalog.fonts
            // is highlighted, not an equal copy.
            it.isSelected = it.tag === albumFont
        }
    }

    fun setPresenter(presenter: FontActionsPresenter) {
        this.presenter = presenter
    }
}
