/*
 * Keeps one process-wide Room database of CdpEventEntity rows, created lazily under a lock and
 * reused afterwards, and exposes its event DAO.
 */
package com.lanbedor.customerdataplatform.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanbedor.customerdataplatform.database.entity.CdpEventEntity

@Database(entities = [CdpEventEntity::class], version = 1, exportSchema = false)
abstract class CdpDatabase : RoomDatabase() {

    abstract val eventDao: CdpEventDao

    companion object {
        /**
         * Volatile lets a thread on the unlocked fast path see an instance that another thread has
         * fully built.
         */
        @Volatile
        private var INSTANCE: CdpDatabase? = null

        fun getDatabase(applicationContext: Context): CdpDatabase = INSTANCE ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases.
            INSTANCE ?: Room.databaseBuilder(
                applicationContext,
                CdpDatabase::class.java,
                "cdp_database.db"
            ).build().also { INSTANCE = it }
        }
    }
}
