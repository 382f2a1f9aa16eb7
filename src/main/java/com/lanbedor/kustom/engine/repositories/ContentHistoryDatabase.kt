/*
 * Room database whose single DAO stores serialized content states.
 */
package com.lanbedor.kustom.engine.repositories

abstract class ContentHistoryDatabase : androidx.room.RoomDatabase() {

  abstract fun contentStateDao(): SerializedContentRepository
}
