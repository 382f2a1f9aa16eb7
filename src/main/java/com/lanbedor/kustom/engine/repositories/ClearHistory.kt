/*
 * Discards the history entry that follows a stored state and then writes that state back. It loads
 * the row for stateId, deletes the row named by its next field on the holder dispatcher, then
 * passes the loaded state to SerializedContentWriter inside a Room transaction.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CoroutineDispatcher

class ClearHistory(
    private val context: Context,
    private val stateId: Long,
    private val holder: CoroutineDispatcher
) {
    suspend fun clear() {
        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()

        // requireNotNull throws IllegalArgumentException when no row has stateId, so nothing is
        // deleted in that case.
        val state = requireNotNull(repository.findById(stateId))

        RoomHistoryStorage.deleteById(context, state.next, holder)
        CoroutinesRoom.execute(repository.database, true, SerializedContentWriter(repository, state, 1))
    }
}
