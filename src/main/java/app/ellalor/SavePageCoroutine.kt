package app.ellalor

import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage

internal suspend fun SavePageCoroutine(viewModel: EllaLorViewModel) {
    // Writes the current content and suspends until the save returns.
    RoomHistoryStorage.saveCustoContent(viewModel.dataSource.context, viewModel.getCustoContent())
}
