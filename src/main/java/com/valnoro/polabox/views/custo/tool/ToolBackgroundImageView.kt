/*
 * Tool view that shows a background image tool's drawable resource in an image view, which is
 * looked up once inside the inherited entity view.
 */
package com.valnoro.polabox.views.custo.tool

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.valnoro.polabox.R
import com.valnoro.polabox.fragments.custom.basic.CustoBackground

class ToolBackgroundImageView(context: Context, attributeSet: AttributeSet) :
    ToolView<CustoBackground.Image, View>(context, attributeSet) {

    private val imageView = toolEntityView.findViewById<ImageView>(R.id.iv_entity)

    override fun bindTool(tool: CustoBackground.Image, toolEntityView: View) {
        // Uses the image view cached at construction rather than searching the passed entity view.
        imageView.setImageResource(tool.toolRes)

    }

    override fun setToolChecked(check: Boolean, toolEntityView: View) {

    }

    override val layoutRes: Int
        get() = R.layout.tool_background_image
}
