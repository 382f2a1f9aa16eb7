package app.calendarEventForm

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

context(activity: CalendarEventsActivity)
suspend fun loadEventById(eventId: Long) {
    // Loads the given event's date in edit mode, which fills the form at once.
    activity.formViewModel.loadContent(
        displayDateMillis = eventId,
        editMode = true
    )
}
