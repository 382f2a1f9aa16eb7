package app.calendarEventForm

/**
 * Suspend wrapper; a null id is passed through to loadContent.
 */
suspend fun submitEventJob(viewModel: CalendarEventFormViewModel, id: Long?, allDay: Boolean) {
    viewModel.loadContent(id, allDay)
}
