/*
 * Shows the last-order alert title in the foggy color, with a timer icon tinted the same color at
 * its start and a small gap before the text. All of this is set once, at construction.
 */
package com.valnoro.polabox.catalog

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.valnoro.polabox.R
import lib.core.design.utils.tinted

class LastOrderDateLabel(context: Context, attributes: AttributeSet?) : AppCompatTextView(context, attributes) {

    init {
        text = resources.getText(R.string.last_order_alert_title)
        setTextColor(ContextCompat.getColor(context, R.color.foggy))
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_timer)
        setCompoundDrawablesWithIntrinsicBounds(
            drawable?.let { tinted(it, ContextCompat.getColor(context, R.color.foggy)) },
            null,
            null,
            null
        )
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.spacing_stack_xs)
    }
}
