package app.calendarEventForm

/**
 * Suspend wrapper; a null id is passed through to submitEvent.
 */
suspend fun submitEventJob(viewModel: CalendarEventFormViewModel, id: Long?, allDay: Boolean) {
    viewModel.submitEvent(id, allDay)
}
