/*
 * Inflates one horizontal provider row and fills its icon and title from the XML attributes of the
 * view's tag. The attributes are read once at construction, so changing them afterwards needs the
 * row to be built again.
 */
package com.valnoro.polabox.selection.embedded.providers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables

class Selection3ProvidersItemView
constructor(
    context: Context,
    attrs: AttributeSet)
    : LinearLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.selection3_provider_item, this)
        orientation = HORIZONTAL

        // No default style attribute or resource is given, so only values written on the tag or in
        // its style are read.
        val providerItemTypedArray = context.obtainStyledAttributes(
            attrs,
            Styleables.ProviderItem,
            0, 0)

        try {
            // Attribute indexes: 1 is the icon, 0 is the title.
            val iconDrawable = providerItemTypedArray.getDrawable(1)
            val title = providerItemTypedArray.getString(0)

            findViewById<ImageView>(R.id.iv_icon).setImageDrawable(iconDrawable)
            findViewById<TextView>(R.id.tv_title).text = title

        } finally {
            // Runs even if a lookup throws, so the TypedArray is always released.
            providerItemTypedArray.recycle()
        }

    }
}
