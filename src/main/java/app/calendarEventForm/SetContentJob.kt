/*
 * Writes the current content through the store, adopts what the store returns, rebuilds the list,
 * reports how many events were deleted and clears the selection.
 */
package app.calendarEventForm

import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.Event

suspend fun setContentJob(viewModel: CalendarEventsViewModel, events: Set<Event>) {
    val updatedContent = viewModel.contentHistory.writeContent(
        viewModel.custoContent
    ) as CustoContent
    viewModel.custoContent = updatedContent

    viewModel.updateEvents()

    viewModel.sideEffects.trySend(DeletedEventsResult(events.size))

    // Update UI state
    viewModel.uiState.value = viewModel.uiState.value.copy(
        selectedItems = emptySet()
    )
}
