/*
 * Builds a vertical dialog header by inflating a layout into this LinearLayout and setting the
 * title text; when an icon resource id is given, the icon is shown and the title gets extra top
 * padding.
 */
package ui.listeners

import app.resources.DimenIds
import app.resources.LayoutResources
import app.resources3.ViewIds

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class DialogTitleView constructor(
    context: Context,
    title: String,
    iconId: Int? = null
) : LinearLayout(context, null) {

    init {
        inflate(context, LayoutResources.dialog_title, this)
        orientation = VERTICAL
        val image: ImageView = findViewById(ViewIds.iv_image)
        val icon: ImageView = findViewById(ViewIds.iv_icon)
        val titleV: TextView = findViewById(ViewIds.tv_title)

        titleV.text = title

        if (iconId != null) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconId)
            // Only the top padding changes, to spacing1w; start, end and bottom keep their
            // inflated values, and without an icon the icon view keeps its layout visibility.
            val spacing = resources.getDimensionPixelSize(DimenIds.spacing1w)
            titleV.setPaddingRelative(
                titleV.paddingStart,
                spacing,
                titleV.paddingEnd,
                titleV.paddingBottom
            )
        }
    }
}
