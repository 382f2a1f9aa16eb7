/*
 * Builds one provider row laid out horizontally. Its icon and title come from custom XML
 * attributes on the element that declares it.
 */
package com.lanbedor.legacy.provider.providers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import selection.ConnectStyleables
import selection.IdRes
import selection.LayoutIds

internal class Selection3ProvidersItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        View.inflate(context, LayoutIds.selection3_provider_item, this)
        orientation = LinearLayout.HORIZONTAL

        // The TypedArray is recycled in finally, so it is returned even when reading an attribute
        // throws.
        context.obtainStyledAttributes(attrs, ConnectStyleables.Selection3ProvidersItemView, 0, 0).apply {
            try {
                // A missing attribute yields null here, which leaves the icon empty or the title
                // blank.
                val iconName  = getDrawable(ConnectStyleables.Selection3ProvidersItemView_lanbedor_provider_src)
                val title     = getString(ConnectStyleables.Selection3ProvidersItemView_lanbedor_provider_name)

                findViewById<ImageView>(IdRes.iv_icon).apply { setImageDrawable(iconName) }
                findViewById<TextView>(IdRes.tv_title).apply { text = title }

            } finally {
                recycle()
            }
        }
    }

}
