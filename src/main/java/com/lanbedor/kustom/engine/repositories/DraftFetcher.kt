/*
 * Reads a saved draft of an article: it looks up the row by article id and draft number,
 * decompresses its stored bytes and parses the result as CustoContent with Gson.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import serialization.GsonProvider
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class DraftFetcher(
    private val articleId: String,
    private val context: Context,
    private val draft: Int
) : suspend (CoroutineScope) -> CustoContent? {
    /**
     * Implementing the suspend function type lets an instance be passed where a coroutine block is
     * expected; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope): CustoContent? = fetch()

    suspend fun fetch(): CustoContent? {
        Logger.log("RoomHistoryStorage", "Kustom - Get draft for article $articleId")
        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()

        // Each safe call ends the chain early, so the result is null when no row matches or its
        // content is null.
        return repository
            .findByArticleIdAndDraft(articleId, draft)
            ?.content
            ?.let { RoomHistoryStorage.decompress(it) }
            ?.let { GsonProvider.fromJson(it, CustoContent::class.java) }
    }
}
