/*
 * Shows a day cell with the day number, wrapped event text and a see-through tinted background.
 * The layout is inflated and both text views are looked up in init, so the setters work right
 * after construction.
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
import com.valnoro.polabox.shared.ViewChildren
import shared.ui.utils.ColorAlpha

class CalendarDateColoredSquareDayView(
  context: Context? = null,
  attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet), DayCell, DateCell {
  /**
   * Breaks event text into lines with EventLineWrapper(20). setEvent joins those lines with
   * newlines.
   */
  private val eventFormatter = EventLineWrapper(20)
  private val dayOfMonthView: TextView
  private val eventView: TextView

  init {
    inflate(context, R.layout.calendar_month_day_box_a4_landscape, this)
    dayOfMonthView = findViewById(R.id.tv_day_of_month)
    eventView = findViewById(R.id.tv_day_event)
  }

  override fun setEvent(event: String?) {
    eventView.text = eventFormatter.wrap(event).joinToString("\n")
  }

  override fun setDayOfMonth(dayOfMonth: Int) {
    dayOfMonthView.text = dayOfMonth.toString()
  }

  override fun setColor(colorHex: String) {
    // Alpha 0.6 is added to the hex color before parsing, so the background is partly transparent.
    // The text colors stay as they are.
    val alphaColor = ColorAlpha.withAlpha(colorHex, 0.6f)
    ViewChildren.applyBackgroundColor(this, Color.parseColor(alphaColor))
  }

  /**
   * The listener is ignored, so this cell does not react to taps.
   */
  override fun setListener(listener: DateListener) {}

  override fun getView(): View {
    return this
  }
}
