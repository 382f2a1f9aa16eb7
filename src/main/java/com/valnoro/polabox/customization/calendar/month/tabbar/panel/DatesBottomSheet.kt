/*
 * Bottom sheet that holds the month dates panel. It only inflates that layout and exposes the
 * on-screen state and listener registration inherited from BottomSheetLayout.
 */
package com.valnoro.polabox.customization.calendar.month.tabbar.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.views.BottomSheetLayout

class DatesBottomSheet(context: Context, attrs: AttributeSet) : BottomSheetLayout(context, attrs) {

    init {
        FrameLayout.inflate(context, R.layout.calendar_month_dates_panel, this)
    }

    fun isOnScreen() = onScreen

    fun isOffScreen() = !onScreen

    fun setListener(listener: BottomSheetLayout.BottomSheetListener) {
        addListener(listener)
    }
}
