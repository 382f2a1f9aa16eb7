/*
 * Lays out a horizontal row of TextView labels, one per month, and reports taps by position.
 * setMonths rebuilds the row from string resource ids and upper-cases each label. setSelectedMonth
 * marks only the child at the given index as selected. Measuring fixes the row's height to the
 * width one label would get if the row were split evenly.
 */
package com.valnoro.polabox.customization.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.valnoro.polabox.R

internal class CalendarMonthIndicator(c: Context, attributeSet: AttributeSet)
    : LinearLayout(c, attributeSet) {

    var monthIndicatorClickedListener: MonthIndicatorClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The height is fixed to the width one indicator gets
            val normalizedWidth = (MeasureSpec.getSize(widthMeasureSpec) / childCount)
            val normalizedMax = MeasureSpec.makeMeasureSpec(normalizedWidth, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, normalizedMax)
        }
    }

    private fun addIndicators(context: Context, months: List<String>) {
        val inflater = LayoutInflater.from(context)
        months.forEachIndexed { index, month ->
            (inflater.inflate(R.layout.calendar_month_indicator, this, false) as TextView).apply {
                text = month
                addView(this)
                // The listener is read at click time, so it can be set or replaced after
                // setMonths.
                setOnClickListener { monthIndicatorClickedListener?.onMonthClicked(index) }
            }

        }
    }

    fun setMonths(months: List<Int>) {
        removeAllViews()
        addIndicators(context,
                months.map { resources.getString(it).trim().uppercase() })
        requestLayout()
    }

    fun setSelectedMonth(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = index == i
        }
    }
}
