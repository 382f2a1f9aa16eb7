/*
 * Inflates a top bar whose title comes from XML attributes and whose back button reports to an
 * optional listener. Callers can append extra action views on the right.
 */
package com.valnoro.polabox.selection.embedded.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables

class Selection3TopBarView
constructor(
    context: Context,
    attrs: AttributeSet)
    : RelativeLayout(context, attrs) {

    private var listener: TopBarListener? = null
    private val actionContainer: LinearLayout

    init {
        View.inflate(context, R.layout.selection3_top_bar_layout, this)
        actionContainer = findViewById<LinearLayout>(R.id.action_container)

        // The title is read once here, so later attribute changes do not update the text.
        val topBarTypedArray = context.obtainStyledAttributes(attrs, Styleables.TopBar)
        try {
            // Attribute index 0 is the title.
            val title = topBarTypedArray.getString(0)
            findViewById<TextView>(R.id.tv_title).text = title
        } finally {
            topBarTypedArray.recycle()
        }

        // Being clickable makes the bar consume touches on its empty areas, so they do not reach
        // views beneath it.
        isClickable = true
        findViewById<RelativeLayout>(R.id.btn_back).setOnClickListener {
            // With no listener set, or after setListener(null), pressing back does nothing.
            listener?.onBack()
        }
    }

    fun setListener(listener: TopBarListener?) {
        this.listener = listener
    }

    fun setRightActionView(view: View) {
        // Overwrites any layout params the caller set, so actions wrap their width and fill the
        // container's height.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Each call appends to the container, and earlier actions stay in place to its left.
        actionContainer.addView(view)
    }

}
