/*
 * Reads an article's current content from the cache or, if it is not cached, through findState,
 * and returns it after a JSON round trip. GetCurrentStateCoroutine wraps the same call as a
 * suspend function of a CoroutineScope.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import serialization.GsonProvider

suspend fun RoomHistoryStorage.getCurrentState(scope: CoroutineDispatcher, context: Context, articleId: String): CustoContent {
  Logger2.info("RoomHistoryStorage", "Kustom - Get current state for article $articleId")
  val state = loadedContentStates[articleId] ?: findState(scope, context, articleId)
  val json = GsonProvider.toJson(state.content)
  return GsonProvider.fromJson(json, CustoContent::class.java)
}

/** The block that reads a copy of the article's current state. */
class GetCurrentStateCoroutine(
  private val dispatcher: CoroutineDispatcher,
  private val context: Context,
  private val articleId: String,
) : suspend (CoroutineScope) -> CustoContent {
  /**
   * The scope argument is ignored, and only the stored dispatcher is passed on.
   */
  override suspend fun invoke(scope: CoroutineScope): CustoContent =
    RoomHistoryStorage.getCurrentState(dispatcher, context, articleId)
}
