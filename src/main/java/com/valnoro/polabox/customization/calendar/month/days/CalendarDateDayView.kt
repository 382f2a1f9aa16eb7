/*
 * Shows a day cell with a day number, wrapped event text and a separator line. setColor tints only
 * the event text and the separator, so the day number keeps the color set in the layout.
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
import com.valnoro.polabox.customization.calendar.date.EventLineWrapper

class CalendarDateDayView(c: Context, attrs: AttributeSet?) : RelativeLayout(c, attrs), DayCell, DateCell {

  private val eventFormatter = EventLineWrapper(20)
  private val dayOfMonthView: TextView
  private val eventView: TextView
  private val separator: View

  init {
    View.inflate(c, R.layout.calendar_month_day_box, this)
    dayOfMonthView = findViewById(R.id.tv_day_of_month)
    eventView = findViewById(R.id.tv_day_event)
    separator = findViewById(R.id.separator)
    // Starts in black so the event text and separator have a color before any config applies a
    // tint.
    setColor("#000000")
  }



  override fun setEvent(event: String?) {
    eventView.text = eventFormatter.wrap(event).joinToString("\n")
  }

  override fun setDayOfMonth(dayOfMonth: Int) {
    dayOfMonthView.text = dayOfMonth.toString()
  }

  /**
   * Color.parseColor throws on a malformed hex string, and that includes this initial call from
   * init.
   */
  override fun setColor(colorHex: String) {
    val intColor = Color.parseColor(colorHex)

    eventView.setTextColor(intColor)
    separator.setBackgroundColor(intColor)
  }

  override fun setListener(listener: DateListener) {}

  /**
   * The narrower return type lets callers use this cell without a cast.
   */
  override fun getView(): CalendarDateDayView {
    return this
  }
}
