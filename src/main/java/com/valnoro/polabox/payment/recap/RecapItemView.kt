/*
 * A two-column recap row: the inflated title plus one child declared in XML. The title text and
 * optional vertical centering come from styled attributes. Once inflation finishes, the second
 * child gets a width of 0 and a weight of 3.
 */
package com.valnoro.polabox.payment.recap

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valnoro.polabox.R

class RecapItemView(c: Context, attrs: AttributeSet) : LinearLayout(c, attrs) {

    init {
        orientation = HORIZONTAL

        View.inflate(c, R.layout.payment_confirm_item, this)

        val titleView: TextView = findViewById(R.id.tv_title)

        // Index 1 holds the title text, and index 0 is a flag that centers the title vertically
        // when true.
        val typedArray = c.obtainStyledAttributes(attrs, R.styleable.RecapItemView, 0, 0)

        try {
            titleView.text = typedArray.getString(1)

            if (typedArray.getBoolean(0, false)) {
                val lp = titleView.layoutParams as LinearLayout.LayoutParams
                lp.gravity = Gravity.CENTER_VERTICAL
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The width must be 0 for the weight to share the row's free space.
     */
    private fun applyWeight() {
        val detailView = getChildAt(1)

        val lp = detailView.layoutParams as LinearLayout.LayoutParams

        lp.width = 0
        lp.weight = 3f

        detailView.layoutParams = lp
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Fails with IllegalArgumentException unless there are exactly two children, so that
        // getChildAt(1) is the detail view.
        require(childCount == 2)

        applyWeight()
    }
}
