/*
 * Inflates a stacked action row, tags it from the resources, and fills its text container with one
 * attributed text view per action. The row itself is inserted at index 0 of the parent.
 */
package com.valnoro.polabox.customization.shared.actions.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.shared.menu.StackedActionResources

class StackedActionView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    companion object Factory {
        fun create(context: Context, resources: StackedActionResources, parent: ViewGroup): StackedActionView {


            val view = LayoutInflater.from(context)
                    .inflate(R.layout.stacked_action_view, parent, false)
            val viewMenuActionTextContainer: LinearLayout = view.findViewById(R.id.view_menu_action_text_container)
            parent.addView(view, 0)


            // This cast succeeds only if the root of stacked_action_view is a StackedActionView.
            // Otherwise it throws a ClassCastException.
            view as StackedActionView
            val actions = resources.actions
            view.tag = resources.tag

            // Each text view is inserted at index 0, so actions are added in reverse order
            for (action in actions.reversed()) {
                // For actions [A, B, C], A and B get a trailing space and C does not. The loop
                // adds C, then B, then A, each at index 0, which gives the final order A B C.
                val hasNext = actions.indexOf(action) < actions.lastIndex

                ActionAttributedTextView.create(context, action, viewMenuActionTextContainer, hasNext)
            }

            return view
        }
    }
}
