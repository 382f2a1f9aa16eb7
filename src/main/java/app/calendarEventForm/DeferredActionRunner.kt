package app.calendarEventForm

/**
 * Sale del modo de borrado si está activo; si no, ejecuta [onResult]
 */
class DeferredActionRunner(
    private val viewModel: CalendarEventsViewModel,
    private val onResult: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val state = viewModel.uiState
        // In deletion mode the click only leaves that mode and clears the selection, and onResult
        // is skipped.
        if (state.value.state != FormStatus.DELETION) {
            onResult()
        } else {
            state.value = state.value.copy(state = FormStatus.IDLE, selectedItems = emptySet())
        }
    }
}

fun eventClickAction(event: EventItem, onClick: (Long?) -> Unit): () -> Unit = {
    onClick(event.epochMillis)
}
