package app.calendarEventForm

import androidx.compose.runtime.Composable

import app.calendar.event.EventFormScreen
import app.theme.ThemedContent

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventFormActivity

/**
 * Themes the event form, bound to the activity's view model; submission calls
 * activity.finishWithResult.
 */
@Composable
fun CalendarEventFormContent(
    eventId: Int,
    allDay: Boolean,
    pickerStyleEnabled: Boolean,
    activity: CalendarEventFormActivity,
    onBack: () -> Unit,
) {
    ThemedContent {
        EventFormScreen(
            titleRes = eventId,
            showDelete = allDay,
            checked = pickerStyleEnabled,
            viewModel = activity.viewModel,
            showDatePicker = onBack,
            finish = activity::finishWithResult,
        )
    }
}
