package com.lanbedor.customerdataplatform.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.lanbedor.customerdataplatform.database.entity.CdpEventEntity

/**
 * The stored events, oldest first. Room's annotation processor does not run in this build, so the
 * queries are written here.
 */
class CdpEventDao(private val db: RoomDatabase) {

    fun getAll(): List<CdpEventEntity> =
        db.query("SELECT `id`, `json` FROM `CdpEventEntity` ORDER BY `id`", null).use { cursor ->
            val events = ArrayList<CdpEventEntity>(cursor.count)
            while (cursor.moveToNext()) {
                events.add(CdpEventEntity(cursor.getLong(0), cursor.getString(1)))
            }
            events
        }

    /** Stores one event; its id is given by the table. */
    fun insert(event: CdpEventEntity) {
        val values = ContentValues().apply { put("json", event.json) }
        db.openHelper.writableDatabase.insert("CdpEventEntity", SQLiteDatabase.CONFLICT_ABORT, values)
    }

    fun delete(event: CdpEventEntity) {
        db.openHelper.writableDatabase.delete("CdpEventEntity", "`id` = ?", arrayOf<Any>(event.id))
    }
}
