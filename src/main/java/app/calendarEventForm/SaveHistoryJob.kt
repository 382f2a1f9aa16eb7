package app.calendarEventForm

import com.lanbedor.kustom.engine.model.dataholders.CustoContent

/**
 * Reloads content before saving the store under a fixed key; the list is rebuilt and selection
 * cleared only afterwards.
 */
suspend fun saveHistoryJob(viewModel: CalendarEventsViewModel) {
    // Read last Content (the state before the last change)
    viewModel.custoContent = viewModel.contentHistory.loadContentState() as CustoContent

    viewModel.contentHistory.saveCustoContent(
        viewModel.custoContent
    )

    viewModel.updateEvents()

    // Update UI state
    viewModel.uiState.value = viewModel.uiState.value.copy(
        selectedItems = emptySet()
    )
}
