package com.lanbedor.kustom.ui.calendarEvent

import android.text.format.DateUtils
import activity.BaseActivity
import app.calendarEventForm.CalendarEventFormViewModel
import androidx.lifecycle.viewModelScope
import app.calendarEventForm.SelectDateLambda
import kotlinx.coroutines.launch
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * An object responsible for showing a date picker dialog to select the date of a calendar event.
 */
object CalendarEventDatePicker {

    /**
     * Opens a [MaterialDatePicker] so the user can select the date of the event.
     *
     * @param activity the current activity in which the date picker will be opened
     * @param viewModel the ViewModel containing the form date limit and the initial event date
     */
    fun showDatePicker(
        activity: BaseActivity,
        viewModel: CalendarEventFormViewModel
    ) {
        val currentTime = MaterialDatePicker.todayInUtcMilliseconds()
        val minDate = viewModel.state.value.minDate
        val maxDate = viewModel.state.value.maxDate
        val eventDates = viewModel.state.value.eventDates
        // The saved selection wins. Otherwise today is clamped into minDate..maxDate. For example,
        // a minDate after today gives minDate, and if minDate is later than maxDate the result is
        // maxDate.
        var datePreselected = viewModel.lastSelectedMillis ?: minDate.coerceAtLeast(currentTime).coerceAtMost(maxDate)
        // Skip the days that already hold an event
        while (eventDates.contains(datePreselected)) {
            // Each step adds 86,400,000 ms. Only exact timestamp matches count as taken.
            datePreselected += DateUtils.DAY_IN_MILLIS
        }
        // Skipping taken days can pass maxDate. In that case null is passed, so the picker opens
        // with no date preselected.
        val dateToSelect = datePreselected.takeIf { it <= maxDate }

        val constraintsState = viewModel.stateView.value
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setStart(constraintsState.minDate)
                    .setEnd(constraintsState.maxDate)
                    .setValidator(CalendarEventFormActivity.EventDateValidator(constraintsState.eventDates))
                    .build()
            )
            .setSelection(dateToSelect)
            .build()

        datePicker.addOnPositiveButtonClickListener(
            // Launched in viewModelScope, so the date selection job is cancelled when the view
            // model is cleared.
            { timestamp: Long -> viewModel.viewModelScope.launch(block = SelectDateLambda(viewModel, timestamp)) }
        )
        datePicker.show(activity.supportFragmentManager, DATE_PICKER_TAG)
    }

    private const val DATE_PICKER_TAG = "date_picker"
}
