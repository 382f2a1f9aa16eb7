package app.calendarEventForm

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

context(activity: CalendarEventsActivity)
suspend fun loadEventById(eventId: Long) {
    // Loads the given event and also reloads the event list.
    activity.formViewModel.loadContent(
        newEventId = eventId,
        reloadEvents = true
    )
}
