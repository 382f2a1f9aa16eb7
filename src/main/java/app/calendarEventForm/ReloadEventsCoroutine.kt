package app.calendarEventForm

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

context(activity: CalendarEventsActivity)
/**
 * A null date opens an empty form, not in edit mode.
 */
suspend fun loadNewEvent() {
    activity.formViewModel.loadContent(
        displayDateMillis = null,
        editMode = false
    )
}
