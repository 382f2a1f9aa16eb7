/*
 * Makes the text view square, sized to the smaller of its width and height limits.
 */
package com.valnoro.polabox.views.texts

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class SquareFontTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val fontWidth = Math.min(widthSize, MeasureSpec.getSize(heightMeasureSpec))
        // The mode is taken from whichever spec gave the smaller size. For example, with width 300
        // and height 200, the height's mode is used and the view is measured at 200 by 200.
        val measureSpec = if (fontWidth != widthSize) heightMeasureSpec else widthMeasureSpec
        val mode = MeasureSpec.getMode(measureSpec)
        val spec = MeasureSpec.makeMeasureSpec(fontWidth, mode)

        super.onMeasure(spec, spec)
    }
}
