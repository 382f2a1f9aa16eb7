/*
 * Tool view that shows a pattern tool by loading the pattern's image resource into an image view,
 * which is found once in the inherited entity view. Binding again just swaps the image.
 */
package com.valnoro.polabox.views.custo.tool

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.background.Pattern2

class ToolPatternView(context: Context, attrs: AttributeSet)
    : ToolView<Pattern2, View>(context, attrs) {

    private var patternImage = toolEntityView.findViewById<ImageView>(R.id.tool_entity_pattern)

    override fun bindTool(tool: Pattern2, toolEntityView: View) {
        patternImage.setImageResource(tool.patternRes)
    }

    override fun setToolChecked(check: Boolean, toolEntityView: View) {

    }

    override val layoutRes: Int
        get() = R.layout.tool_pattern
}
