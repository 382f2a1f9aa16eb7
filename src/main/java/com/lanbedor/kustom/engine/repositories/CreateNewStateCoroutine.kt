/*
 * Appends a new state to an article's history and returns the content rebuilt from its JSON. The
 * new compressed row points back to the current state. The old redo branch is passed to
 * deleteById, and the previous row is linked forward to the new id.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger2
import serialization.GsonProvider

suspend fun RoomHistoryStorage.createNewState(
  scope: CoroutineDispatcher,
  context: Context,
  content: CustoContent,
  articleId: String,
): CustoContent {
  Logger2.info("RoomHistoryStorage", "Kustom - Create new state for article $articleId")
  // A state found in the database is cached. When none exists, the article starts a fresh history.
  val currentState = loadedContentStates[articleId] ?: withContext(scope) {
    // The current state is the one without a next state
    val serializedState = getDatabase(context).contentStateDao().findCurrent(articleId)
    val state = if (serializedState == null) null else restoreState(serializedState)
    if (state != null) {
      loadedContentStates[articleId] = state
    }
    state
  }
  val contentJson = GsonProvider.toJson(content)
  val compressedJson = compress(contentJson)
  // -1 marks a first state that has no predecessor.
  val current = currentState?.id ?: -1L
  val newState = SerializedContentState(articleId = articleId, content = compressedJson, previous = current)
  val dao = getDatabase(context).contentStateDao()
  val newStateId = dao.upsert(newState)
  Logger2.info("RoomHistoryStorage", "Kustom - New state for article $articleId with id $newStateId inserted in DB")
  // currentState still holds the values read before this overwrite, and the steps below rely on
  // them.
  loadedContentStates[articleId] =
    ContentState(
      content = GsonProvider.fromJson(contentJson, CustoContent::class.java),
      id = newStateId,
      previousStateId = current,
      nextStateId = -1,
    )
  if (currentState == null) {
    Logger2.info("RoomHistoryStorage", "Kustom - New state created for article $articleId with id $newStateId without current state")
    return GsonProvider.fromJson(contentJson, CustoContent::class.java)
  }
  // Example: the current state has id 5 and next 7, and the new row gets id 8. Id 7 is passed to
  // deleteById, and row 5 is updated to point to 8.
  deleteById(context, currentState.nextStateId, scope)
  // If the previous row has vanished, the new state stays unlinked but is still returned.
  val previousStateInDb = dao.findById(currentState.id)
    ?: run {
      Logger2.info("RoomHistoryStorage", "Kustom - New state created for article $articleId with id $newStateId without previous state")
      return GsonProvider.fromJson(contentJson, CustoContent::class.java)
    }
  dao.update(SerializedContentState.withNext(previousStateInDb, newStateId))
  Logger2.info("RoomHistoryStorage", "Kustom - New state created for article $articleId with id $newStateId")
  return GsonProvider.fromJson(contentJson, CustoContent::class.java)
}
