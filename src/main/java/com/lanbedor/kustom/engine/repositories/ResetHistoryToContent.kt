/*
 * Replaces an article's whole history with one initial state holding the given content, with the
 * pending-save flag cleared.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class ResetHistoryToContent(
    private val holder: CoroutineDispatcher,
    private val context: Context,
    private val content: CustoContent,
    private val articleId: String
) {
    suspend fun reset() {
        Logger.log(
            "RoomHistoryStorage",
            "Kustom - Reset history to specific content for article $articleId"
        )
        // ResetHistoryAfterAction sets this same flag to true instead.
        RoomHistoryStorage.pendingSaves[articleId] = false
        RoomHistoryStorage.deleteState(context, articleId)
        // This runs only after deleteState has returned, so the new initial state is created once
        // the old states are removed.
        RoomHistoryStorage.createInitialState(context, articleId, content, holder)
    }
}
