/*
 * Moves an article's history one step forward and returns that step's content, keeping the
 * in-memory cache of current states in sync.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class RedoAction(
    private val holder: CoroutineDispatcher,
    private val context: Context,
    private val articleId: String
) {
    suspend fun redo(): CustoContent {
        Logger.log("RoomHistoryStorage", "Kustom - redo for article $articleId")
        // The cached state is used first; the database is only searched through findState when the
        // cache has no entry for this article.
        val state = RoomHistoryStorage.loadedStates[articleId]
            ?: RoomHistoryStorage.findState(holder, context, articleId)

        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()

        // Throws IllegalArgumentException when no row has nextStateId, leaving the cache
        // unchanged.
        val state2 = requireNotNull(repository.findById(state.nextStateId))

        val restored = RoomHistoryStorage.restoreState(state2)
        // Caching the restored state makes the next undo or redo start from it rather than from
        // the old position.
        RoomHistoryStorage.loadedStates[articleId] = restored
        return restored.content
    }
}
