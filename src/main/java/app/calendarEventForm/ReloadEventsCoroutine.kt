package app.calendarEventForm

import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity

context(activity: CalendarEventsActivity)
/**
 * A null id opens an empty form, and the event list is not reloaded.
 */
suspend fun loadNewEvent() {
    activity.formViewModel.loadContent(
        newEventId = null,
        reloadEvents = false
    )
}
