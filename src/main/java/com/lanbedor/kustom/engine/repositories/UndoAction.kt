/*
 * Moves an article's history one step back and returns that step's content.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class UndoAction(
    private val holder: CoroutineDispatcher,
    private val context: Context,
    private val articleId: String
) : suspend (CoroutineScope) -> CustoContent {
    /**
     * Lets the action be passed as a coroutine block; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): CustoContent = undo()

    suspend fun undo(): CustoContent {
        Logger.log("RoomHistoryStorage", "Kustom - undo for article $articleId")
        // The cache is checked first, and findState is called only when this article has no cached
        // state.
        val state = RoomHistoryStorage.loadedStates[articleId]
            ?: RoomHistoryStorage.findState(holder, context, articleId)

        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()

        // Throws IllegalArgumentException when no row has previousStateId, and the cache is then
        // left as it was.
        val state2 = requireNotNull(repository.findById(state.previousStateId))

        val restored = RoomHistoryStorage.restoreState(state2)
        // Storing the restored state makes a later redo or undo continue from this step.
        RoomHistoryStorage.loadedStates[articleId] = restored
        return restored.content
    }
}
