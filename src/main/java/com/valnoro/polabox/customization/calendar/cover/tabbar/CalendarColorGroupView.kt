/*
 * A tool group of colour swatches for the calendar cover. It starts with the default calendar
 * colours and can later replace them with a given list. Each colour string becomes a
 * CustoBackground.Color with a white border colour.
 */
package com.valnoro.polabox.customization.calendar.cover.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.toolbar.PrintColor
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import com.valnoro.polabox.utils.enums.enumcustom.getDefaultColorsForCalendar
import com.valnoro.polabox.views.custo.tool.Tool
import com.valnoro.polabox.views.custo.tool.ToolGroupView

class CalendarColorGroupView(context: Context, attrs: AttributeSet) : ToolGroupView<PrintColor>(context, attrs) {

    override fun createTools(): Array<PrintColor> {
        return getDefaultColorsForCalendar().map {
            createColor(it)
        }.toTypedArray<PrintColor>()
    }

    override fun createToolView(inflater: LayoutInflater, toolType: PrintColor): Tool<PrintColor> {
        // Passing false for attachToRoot leaves adding the view to the caller. The cast requires
        // the layout's root view to implement Tool<PrintColor>.
        return inflater.inflate(R.layout.tool_color_calendar_layout, this, false) as Tool<PrintColor>
    }

    fun setAvailableColors(availableColors: List<String>) {
        // Posted, so the tools are replaced on the UI thread on a later frame. If the view is not
        // yet attached, the swap waits until it is attached.
        post {
            val colors = availableColors
                .map { createColor(it) }
                .toTypedArray<PrintColor>()

            setTools(colors)
        }
    }

    private fun createColor(color: String) = CustoBackground.Color(color, "#FFFFFF")
}
