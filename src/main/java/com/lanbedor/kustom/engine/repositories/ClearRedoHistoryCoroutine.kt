/*
 * Drops the redo branch of an article's history by passing the current state's next id to
 * deleteById, then marks the current state as having no next state (-1), first in the cache and
 * then in its database row.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger2

suspend fun RoomHistoryStorage.clearRedoHistory(scope: CoroutineDispatcher, context: Context, articleId: String) {
  Logger2.info("RoomHistoryStorage", "Kustom - Clear redo history for article $articleId")
  val currentState = loadedContentStates[articleId] ?: findState(scope, context, articleId)
  deleteById(context, currentState.nextStateId, scope)
  loadedContentStates[articleId] = ContentState(
    content = currentState.content,
    id = currentState.id,
    previousStateId = currentState.previousStateId,
    nextStateId = -1L,
  )
  val dao = getDatabase(context).contentStateDao()
  // requireNotNull throws IllegalArgumentException if the current row is missing, and by then the
  // cache already shows no next state.
  val currentDaoState = requireNotNull(dao.findById(currentState.id))
  dao.update(SerializedContentState.withNext(currentDaoState, -1))
}
