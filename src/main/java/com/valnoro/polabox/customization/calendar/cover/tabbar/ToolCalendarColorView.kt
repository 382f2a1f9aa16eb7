/*
 * A round colour-swatch tool. Binding a PrintColor paints the entity view in its colour and the
 * border view in its border colour, and the checked state shows or hides the border.
 */
package com.valnoro.polabox.customization.calendar.cover.tabbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.toolbar.PrintColor
import com.valnoro.polabox.views.custo.tool.ToolView

class ToolCalendarColorView(context: Context, attrs: AttributeSet?) :ToolView<PrintColor, View>(context, attrs) {
    private val entityView = toolEntityView.findViewById<View>(R.id.entity)
    private val borderView = toolEntityView.findViewById<View>(R.id.border)

    override fun getLayoutRes() = R.layout.tool_calendar_color


    override fun updateCheckState(check: Boolean, toolEntityView: View) {
        if (check) showBorder()
        else hideBorder()
    }

    override fun bindTool(tool: PrintColor, toolEntityView: View) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // hex digits without a leading '#'.
        val entityColorInt: Int = Color.parseColor(tool.color)
        val borderColorInt: Int = Color.parseColor(tool.borderColor)

        entityView.background = createCircleDrawable(entityColorInt)
        borderView.background = createCircleDrawable(borderColorInt)

    }

    private fun showBorder() {
        borderView.visibility = VISIBLE
    }

    private fun hideBorder() {
        // INVISIBLE rather than GONE keeps the border's space, so the layout does not shift when
        // the check state changes.
        borderView.visibility = INVISIBLE
    }

    private fun createCircleDrawable(entityColorInt: Int): Drawable {
        // mutate() gives this view its own drawable state, so recolouring does not affect other
        // users of the same resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.background_single_color_circle_circular)?.mutate()
            ?: throw AssertionError("Drawable cannot be null")

        // Accepts either a layer list, where only layer 0 is recoloured, or a plain shape. The
        // cast throws if the chosen drawable is not a GradientDrawable.
        val shape = (if (drawable is LayerDrawable) {
            drawable.getDrawable(0)
        } else {
            drawable
        }) as GradientDrawable
        shape.setColor(entityColorInt)
        return drawable
    }
}
