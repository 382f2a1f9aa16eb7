/*
 * Inflates a progress-bar layout over a background taken from attribute index 0, or the white69
 * colour when none is given.
 */
package com.valnoro.polabox.shared.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valnoro.polabox.R

class FullScreenProgressBar(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.progress_bar, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FullScreenProgressBar, 0, 0)
        try {
            typedArray.getDrawable(0)?.let { background = it } ?: setBackgroundResource(R.color.white69)

            // Clickable and focusable by default, so the overlay consumes touches meant for views
            // behind it unless attribute index 1 is false.
            val isClickable = typedArray.getBoolean(1, true)
            this.isClickable = isClickable
            this.isFocusable = isClickable
        } finally {
            typedArray.recycle()
        }
    }
}
