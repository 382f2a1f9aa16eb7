/*
 * Immutable UI state for the calendar event form, changed by copying.
 */
package app.calendarEventForm

import androidx.annotation.StringRes

import text.element.TextItemModel

/**
 * Defaults describe a form still loading, with no text, dates or snackbar.
 */
data class CalendarEventFormState(
    val isLoading: Boolean = true,
    val date: String = "",
    val isTextValid: Boolean = false,
    val minDate: Long = 0L,
    val maxDate: Long = 0L,
    val eventDates: List<Long> = emptyList(),
    val textItemModel: TextItemModel? = null,
    val finish: Boolean = false,
    @StringRes
    val snackbarMsgId: Int? = null,
    val snackbarCancellable: Boolean = false
)
