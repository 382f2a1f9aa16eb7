/*
 * Calls the DAO's deleteAll, then empties the in-memory state cache so no cached state outlives
 * the delete.
 */
package com.lanbedor.kustom.engine.repositories

import android.content.Context
import logging.Logger2

suspend fun RoomHistoryStorage.clearAllHistories(context: Context) {
  Logger2.info("RoomHistoryStorage", "Kustom - Clear all histories")
  getDatabase(context).contentStateDao().deleteAll()
  loadedContentStates.clear()
}
