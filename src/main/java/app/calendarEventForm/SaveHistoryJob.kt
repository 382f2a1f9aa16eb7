package app.calendarEventForm

import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage

import kotlinx.coroutines.Dispatchers

/**
 * Reloads content before saving the store under a fixed key; the list is rebuilt and selection
 * cleared only afterwards.
 */
suspend fun saveHistoryJob(viewModel: CalendarEventsViewModel) {
    // Read last Content
    viewModel.custoContent = viewModel.contentHistory.readContent()

    RoomHistoryStorage.saveCustoContent(
        Dispatchers.IO,
        viewModel.contentHistory.dataStore,
        "data_store_custo_key"
    )

    viewModel.updateEvents()

    // Update UI state
    viewModel.uiState.value = viewModel.uiState.value.copy(
        selectedItems = emptySet()
    )
}
