/*
 * Rebuilds the event list, then runs the given action.
 */
package app.calendarEventForm

suspend fun runAfterJob(viewModel: CalendarEventsViewModel, action: () -> Unit) {
    viewModel.updateEvents()
    action()
}
