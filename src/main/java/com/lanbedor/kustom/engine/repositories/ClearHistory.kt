package com.lanbedor.kustom.engine.repositories

import android.content.Context
import F3.g_2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Cuts the history after the given state.
 */
class ClearHistory(
    private val context: Context,
    private val stateId: Long,
    private val holder: CoroutineDispatcher
) {
    suspend fun clear() {
        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()

        // Throws IllegalArgumentException when the id has no row.
        val state = requireNotNull(repository.findById(stateId))

        // Later states are deleted first, then the state itself is written back.
        RoomHistoryStorage.deleteById(context, state.next, holder)
        g_2.c(repository.database, SerializedContentWriter(repository, state, 1))
    }
}
