/*
 * Starts an article's history over from given content, with the pending-save flag set. It deletes
 * the stored states and then runs CreateNewStateCoroutine on the holder dispatcher to record the
 * content as a new state.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class ResetHistoryAfterAction(
    private val holder: CoroutineDispatcher,
    private val context: Context,
    private val content: CustoContent,
    private val articleId: String
) {
    suspend fun reset(): Any? {
        Logger.log(
            "RoomHistoryStorage",
            "Kustom - Reset history for article $articleId after a non cancellable action"
        )
        // ResetHistoryToContent sets this flag to false instead; the flag is set before the old
        // states are deleted.
        RoomHistoryStorage.pendingSaves[articleId] = true
        RoomHistoryStorage.deleteState(context, articleId)
        // Returns whatever CreateNewStateCoroutine produces, which is why the result type is Any?.
        return withContext(
            holder,
            CreateNewStateCoroutine(holder, context, content, articleId)
        )
    }
}
