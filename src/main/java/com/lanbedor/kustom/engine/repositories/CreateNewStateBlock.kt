package com.lanbedor.kustom.engine.repositories

import android.content.Context
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The block that records [content] as the article's new history state and returns its copy. */
class CreateNewStateCoroutine(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
    private val content: CustoContent,
    private val articleId: String,
) : suspend (CoroutineScope) -> CustoContent {
    override suspend fun invoke(scope: CoroutineScope): CustoContent =
        RoomHistoryStorage.createNewState(dispatcher, context, content, articleId)
}
