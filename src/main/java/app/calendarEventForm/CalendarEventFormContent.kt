/*
 * Renders the calendar event form inside the app theme, wiring EventFormScreen to the activity's
 * view model, a date-picker callback and finishWithResult as its finish action.
 */
package app.calendarEventForm

import androidx.compose.runtime.Composable

import app.calendar.event.EventFormScreen
import app.theme.ThemedContent

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventFormActivity

@Composable
fun CalendarEventFormContent(
    titleResId: Int,
    canSelectEventDate: Boolean,
    canSelectLocation: Boolean,
    activity: CalendarEventFormActivity,
    onPickDate: () -> Unit,
) {
    ThemedContent {
        // canSelectLocation is passed as showDelete and canSelectEventDate as checked.
        EventFormScreen(
            titleRes = titleResId,
            showDelete = canSelectLocation,
            checked = canSelectEventDate,
            viewModel = activity.viewModel,
            showDatePicker = onPickDate,
            finish = activity::finishWithResult,
        )
    }
}
