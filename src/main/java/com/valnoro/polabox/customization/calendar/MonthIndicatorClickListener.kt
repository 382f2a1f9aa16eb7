package com.valnoro.polabox.customization.calendar

/** Told which month of a calendar's month row was tapped, by its position in the row. */
interface MonthIndicatorClickListener {
    fun onMonthClicked(index: Int)
}
