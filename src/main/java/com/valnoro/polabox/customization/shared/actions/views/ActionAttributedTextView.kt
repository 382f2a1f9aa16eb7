/*
 * Builds one styled text view for an action from its text and style resources, and inserts it at
 * the front of a parent container. Views are meant to be made through the create factory, which
 * expects the layout's text_view to be an ActionAttributedTextView.
 */
package com.valnoro.polabox.customization.shared.actions.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.shared.menu.ActionResources

class ActionAttributedTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    companion object Factory {
        fun create(context: Context, resources: ActionResources, parent: ViewGroup, hasNext: Boolean): ActionAttributedTextView {

            val view = LayoutInflater.from(context)
                    .inflate(R.layout.action_attributed_text_view, parent, false)
            val textView: ActionAttributedTextView = view.findViewById(R.id.text_view)
            // The whole inflated view goes in at index 0, so each later call places its view
            // before the earlier ones.
            parent.addView(view, 0)

            // The trailing space keeps this text apart from the next action's text in the same
            // container.
            textView.text = context.getString(resources.textRes) + if (hasNext) " " else ""
            TextViewCompat.setTextAppearance(textView, resources.styleRes)

            return textView
        }
    }
}
