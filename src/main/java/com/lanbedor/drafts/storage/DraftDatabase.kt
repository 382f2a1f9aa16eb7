/*
 * Room database base class whose single accessor returns the draft DAO.
 */
package com.lanbedor.drafts.storage

import androidx.room.RoomDatabase

abstract class DraftDatabase : RoomDatabase() {
    abstract fun draftDao(): DraftDao
}
