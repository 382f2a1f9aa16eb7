/*
 * Acts as a plain filler cell with no text. setColor paints its whole background with the parsed
 * color at full opacity, and events are ignored.
 */
package com.valnoro.polabox.customization.calendar.month.days

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.valnoro.polabox.shared.ViewChildren

class CalendarDateColoredSquareExtraDayView(
  context: Context? = null,
  attributeSet: AttributeSet? = null
) : View(context, attributeSet), DayCell {

  override fun setColor(colorHex: String) {
    ViewChildren.applyBackgroundColor(this, Color.parseColor(colorHex))
  }

  override fun setEvent(event: String?) {}
}
