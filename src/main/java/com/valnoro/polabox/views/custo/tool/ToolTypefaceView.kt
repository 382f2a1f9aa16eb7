/*
 * Tool view that previews a font by setting its typeface on a text view and marks the checked font
 * by its text color.
 */
package com.valnoro.polabox.views.custo.tool

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.valnoro.polabox.R
import core.common.fonts.model.AlbumFont
import core.common.theme.TypefaceProvider

class ToolTypefaceView(context: Context, attrs: AttributeSet) : ToolView<AlbumFont, TextView>(context, attrs) {
    override val layoutRes: Int
        get() = R.layout.tool_type_face

    override fun setToolChecked(check: Boolean, toolEntityView: TextView) {
        // A checked tool uses the color TypefaceProvider resolves for the primary32 theme
        // attribute; an unchecked tool falls back to plain black.
        val color = if (check) {
            TypefaceProvider.resolveColor(context, R.attr.primary32)
        } else {
            Color.BLACK
        }
        toolEntityView.setTextColor(color)
    }

    override fun bindTool(tool: AlbumFont, toolEntityView: TextView) {

        toolEntityView.typeface = AlbumFont.fontLoader.loadTypeface(toolEntityView.context, tool.fontRes)

    }
}
