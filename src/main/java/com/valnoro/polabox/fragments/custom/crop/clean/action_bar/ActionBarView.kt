/*
 * A horizontal bar that callers fill with actions. Each action is an icon, a label and a click
 * callback. Every action after the first has a divider placed before it. Callers only call
 * addAction; inflating and wiring the views stays inside the class.
 */
package com.valnoro.polabox.fragments.custom.crop.clean.action_bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.valnoro.polabox.R
import com.valnoro.polabox.fragments.custom.crop.clean.presentation.EditActionView

class ActionBarView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    /**
     * One button in the bar: a string resource for the label, a drawable resource for the icon,
     * and the code to run on click.
     */
    data class ActionItem(
        @StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val action: () -> Unit
    )


    private val inflater = LayoutInflater.from(context)

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    private fun addDivider() {
        addView(inflateView(R.layout.crop_action_bar_divider))
    }

    /**
     * The layout crop_action_bar_item must have an EditActionView as its root, or the cast throws
     * ClassCastException.
     */
    private fun createActionView(actionItem: ActionItem) =
        (inflateView(R.layout.crop_action_bar_item) as EditActionView).apply {
            setIcon(actionItem.iconRes)
            setText(actionItem.titleRes)
            setOnClickListener {
                actionItem.action()
            }
        }

    /**
     * attachToRoot is false, so the view gets this bar's layout params but is not added;
     * addDivider and addAction add it themselves, in order.
     */
    private fun inflateView(@LayoutRes res: Int) = inflater.inflate(res, this, false)

    fun addAction(actionItem: ActionItem) {
        // Dividers count as children too, so this test is only false for the first action. Three
        // calls give action, divider, action, divider, action.
        if (childCount > 0) {
            addDivider()
        }
        addView(createActionView(actionItem))
    }

}
