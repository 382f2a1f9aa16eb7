/*
 * Inflates the picker day layout into itself as a CalendarDayView, showing a day number and
 * reporting clicks on it to the listener.
 */
package com.valnoro.polabox.customization.calendar.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valnoro.polabox.databinding.CalendarPickerDayLayoutBinding

class DatePickerDayView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), CalendarDayView {
    private val binding: CalendarPickerDayLayoutBinding
    private var listener: DateListener? = null

    init {
        this.binding = CalendarPickerDayLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setDay(day: Int) {
        binding.dayText.apply {
            text = "$day"
            // The listener is read at click time, so it may be set after setDay, and each setDay
            // replaces the click handler.
            setOnClickListener { listener?.onDaySelected(day) }
        }
    }

    override fun setListener(listener: DateListener) {
        this.listener = listener
    }

    /**
     * Returning itself lets the month grid add this view and later cast the child back.
     */
    override fun getView() = this
}
