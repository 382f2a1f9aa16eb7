/*
 * Tool view that paints a circle with a print color. It parses the hex value, copies the circle
 * drawable and tints its fill, then sets the result as the circle's background.
 */
package com.valnoro.polabox.views.custo.tool

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.background.PrintColor

class ToolColorView(context: Context, attrs: AttributeSet) :
    ToolView<PrintColor, View>(context, attrs) {

    private val colorCircle = toolEntityView.findViewById<View>(R.id.tool_entity_color_circle)

    override fun bindTool(tool: PrintColor, toolEntityView: View) {
        val toolColor = Color.parseColor(tool.colorHex)
        // mutate() keeps the color change away from other users of the same drawable resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.background_single_color_circle_circular)?.mutate()
        // For a layered drawable only layer 0 is tinted, so the other layers keep their look.
        val colorDrawable = if (drawable is LayerDrawable) {
            drawable.getDrawable(0) as GradientDrawable
        } else {
            drawable as GradientDrawable
        }
        colorDrawable.setColor(toolColor)
        colorCircle.background = drawable
    }

    override fun setToolChecked(check: Boolean, toolEntityView: View) {

    }

    override val layoutRes: Int
        get() = R.layout.tool_color
}
