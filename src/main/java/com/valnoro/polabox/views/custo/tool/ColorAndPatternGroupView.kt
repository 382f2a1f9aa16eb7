/*
 * Tool group that builds one child view per tool type by picking a layout for that type and
 * inflating it. It also supplies a fixed palette of background colors as its default tools. Each
 * layout must have a Tool as its root view, because the inflated view is cast to one.
 */
package com.valnoro.polabox.views.custo.tool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.prints.background.Pattern2
import com.valnoro.polabox.customization.prints.background.PrintColor
import com.valnoro.polabox.fragments.custom.basic.CustoBackground

class ColorAndPatternGroupView(context: Context, attrs: AttributeSet) :
    ToolGroupView<Any>(context, attrs) {


    override fun createToolView(inflater: LayoutInflater, toolType: Any?): Tool<Any> {
        // The layout is chosen by the runtime class of the tool type. A null or any other type
        // throws, and the message names the class, or prints null when the type is null.
        val resId = when (toolType) {
            is PrintColor -> {
                R.layout.tool_color_layout
            }
            is Pattern2 -> {
                R.layout.tool_pattern_layout
            }
            is CustoBackground.Image -> {
                R.layout.tool_image_layout
            }
            else -> {
                throw IllegalArgumentException("Unknown tool type ${toolType?.javaClass}")
            }
        }
        // attachToRoot is false, so the view gets this group's layout params but is not added to
        // this group here.
        val toolView = inflater.inflate(resId, this, false)
        return toolView as Tool<Any>
    }

    /**
     * The getter builds a new array of twelve entries on every read. The first entry pairs its
     * fill with a #000000 shadow, and the others use #FFFFFF.
     */
    override val defaultTools: Array<Any>
        get() = arrayOf(
            CustoBackground.Color("#FFFFFF", colorHexShadow = "#000000"),
            CustoBackground.Color("#000000", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#EABEB0", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#6C1D45", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#C4D4DD", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#E0C6AD", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#FFD100", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#00A7B5", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#B5E3D8", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#B6B8DC", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#002855", colorHexShadow = "#FFFFFF"),
            CustoBackground.Color("#AC145A", colorHexShadow = "#FFFFFF"),
        )

}
