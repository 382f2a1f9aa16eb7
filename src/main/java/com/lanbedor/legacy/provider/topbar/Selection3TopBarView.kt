/*
 * A custom top bar that inflates its layout into itself and shows a title read from a styled
 * attribute. Back-button taps are forwarded to an optional listener, and callers can append views
 * to an action container.
 */
package com.lanbedor.legacy.provider.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import ec.TopBarListener

import ub.ConnectStyleables
import ub.IdRes
import ub.LayoutIds

class Selection3TopBarView constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val actionContainer: LinearLayout

    private var listener: TopBarListener? = null

    init {
        inflate(context, LayoutIds.selection3_top_bar_layout, this)
        // The lookup has to come after inflate, because the child views only exist once the layout
        // has been added to this view.
        actionContainer = findViewById(IdRes.action_container)

        val a = context.obtainStyledAttributes(attrs, ConnectStyleables.Selection3TopBarView)
        try {
            val name = a.getString(ConnectStyleables.Selection3TopBarView_lanbedor_selection_top_bar_title)
            val textView: TextView = findViewById(IdRes.tv_title)
            textView.text = name
        } finally {
            // The attributes are recycled in finally, so they are released even if reading the
            // title or finding the text view throws.
            a.recycle()
        }

        isClickable = true
        findViewById<RelativeLayout>(IdRes.btn_back)
                .setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View?) {
        // Nothing happens when no listener has been set, or after setListener(null).
        listener?.onBackClicked()
    }

    fun setListener(listener: TopBarListener?) {
        this.listener = listener
    }

    fun setRightActionView(view: View) {
        // Each added view takes its own width and the container's full height. Views are appended
        // in call order; none is ever removed or replaced here.
        view.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        actionContainer.addView(view)
    }
}
