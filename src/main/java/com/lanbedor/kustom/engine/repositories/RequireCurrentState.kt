/*
 * Loads the current history state of an article straight from the database, restores it and caches
 * it.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import android.os.CancellationSignal

class RequireCurrentState(
    private val context: Context,
    private val articleId: String
) {

    suspend fun require(): ContentState {
        Logger.log(
            "RoomHistoryStorage",
            "Kustom - Require current state for article $articleId from DB"
        )

        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()

        // The query has one bound argument, the article id, and selects the row whose next column
        // is -1. It runs outside a transaction with a fresh CancellationSignal. requireNotNull
        // throws when no row matches, so nothing is cached in that case.
        return RoomSQLiteQuery.acquire("SELECT * FROM SerializedContentState WHERE articleId = ? AND next = -1", 1)
            .apply { bindString(1, articleId) }
            .let { requireNotNull(CoroutinesRoom.execute(repository.database, false, CancellationSignal(), SerializedContentReader(repository, it, 0))) }
            .let { RoomHistoryStorage.restoreState(it) }
            .also { RoomHistoryStorage.loadedStates[articleId] = it }
    }
}
