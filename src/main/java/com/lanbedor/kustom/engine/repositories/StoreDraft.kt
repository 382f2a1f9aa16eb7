/*
 * Saves content as a numbered draft of an article. It serializes the content to JSON with Gson,
 * compresses it, and writes a single row for the article and draft number. An existing row for
 * that pair keeps its id.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger
import serialization.GsonProvider
import androidx.room.CoroutinesRoom
import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class StoreDraft(
    private val articleId: String,
    private val context: Context,
    private val draft: Int,
    private val content: CustoContent
) {

    suspend fun store() {

        Logger.log("RoomHistoryStorage", "Kustom - Store draft for article $articleId")

        val repository = RoomHistoryStorage.getDatabase(context).serializedContentRepository()
        val state = repository.findByArticleIdAndDraft(articleId, draft)
        // With no existing draft the id is 0L; otherwise the existing id is reused so the write
        // targets that row.
        val id = state?.id ?: 0L

        val byteArray = RoomHistoryStorage.compress(GsonProvider.toJson(content))
        val newState = SerializedContentState(id, articleId, byteArray, draft = draft)

        // The writer gets mode 0 for a draft that did not exist yet and mode 2 for one that does.
        if (state == null) {
            CoroutinesRoom.execute(repository.database, true, SerializedContentWriter(repository, newState, 0))
        } else {
            CoroutinesRoom.execute(repository.database, true, SerializedContentWriter(repository, newState, 2))
        }
        // For a newly stored draft this logs id 0, the value passed in, not any id the database
        // may assign.
        Logger.log("RoomHistoryStorage", "Kustom - New draft stored for article $articleId with id $id")
    }
}
