package com.valnoro.polabox.home.account.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A profile choice (gender, children): one radio button per item, labelled with the item's first
 * string; [selectedItem] is the checked position (0 = not given).
 */
class MyAccountProfileStatsView(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    var items: List<Array<String>> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEachIndexed { index, labels ->
                addView(RadioButton(context).apply {
                    id = generateViewId()
                    tag = index
                    text = labels.firstOrNull()
                })
            }
        }

    var selectedItem: Int
        get() = (findViewById<RadioButton>(checkedRadioButtonId)?.tag as? Int) ?: 0
        set(value) {
            (getChildAt(value) as? RadioButton)?.let { check(it.id) }
        }
}
