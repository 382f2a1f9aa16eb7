/*
 * Shows a day cell with only the day number. Events, the listener and the shared setColor are all
 * ignored.
 */
package com.valnoro.polabox.customization.calendar.month.days

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.calendar.date.DateCell
import com.valnoro.polabox.customization.calendar.date.DateListener

class CalendarDateEmptySquareDayView(
  context: Context? = null,
  attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet), DayCell, DateCell {
  private val dayOfMonthView: TextView

  init {
    inflate(context, R.layout.calendar_month_day_box_a3_portrait, this)

    dayOfMonthView = findViewById(R.id.tv_day_of_month)
  }

  override fun setEvent(event: String?) {}

  override fun setDayOfMonth(dayOfMonth: Int) {
    dayOfMonthView.text = dayOfMonth.toString()
  }

  /**
   * Left empty so the month-wide color pass leaves these cells untinted. Their day number is
   * colored only through setDayColor.
   */
  override fun setColor(colorHex: String) {}

  /**
   * CalendarMonthDateView calls this for Sunday cells in the empty-boxes grid style.
   */
  fun setDayColor(colorHex: String) {
    dayOfMonthView.setTextColor(Color.parseColor(colorHex))
  }

  override fun setListener(listener: DateListener) {}

  override fun getView(): View {
    return this
  }
}
