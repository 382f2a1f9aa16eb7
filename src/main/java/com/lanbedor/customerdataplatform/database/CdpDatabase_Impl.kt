/*
 * Builds by hand the Room database behind the stored CDP events. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and checks the single CdpEventEntity table, and the
 * SQLite factory from the configuration opens the file with that callback. The invalidation
 * tracker watches the same table, and eventDao hands out one CdpEventDao, built on first use for
 * this database.
 */
package com.lanbedor.customerdataplatform.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What Room's annotation processor would make of CdpDatabase (it does not run in this build):
 * version 1, one table CdpEventEntity(id, json).
 */
internal class CdpDatabase_Impl : CdpDatabase() {
    /**
     * Set once, under the lock in eventDao; volatile so other threads see the finished dao without
     * taking the lock.
     */
    @Volatile
    private var _eventDao: CdpEventDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1: Room compares it with the file's version to choose between creating
        // and migrating.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `CdpEventEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 keeps the schema's identity hash; Room compares it with IDENTITY_HASH or
                // LEGACY_HASH on later opens, so a changed schema at the same version is caught.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `CdpEventEntity`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Lets the tracker set up on every open, so observers of CdpEventEntity hear of
            // writes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            // Both columns are NOT NULL, id is the primary key at position 1, and there are no
            // foreign keys or indices; any difference fails the open with both descriptions.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = HashMap<String, TableInfo.Column>(2)
                columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["json"] = TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val expected = TableInfo("CdpEventEntity", columns, HashSet(), HashSet())
                val found = TableInfo.read(db, "CdpEventEntity")
                return if (expected == found) RoomOpenHelper.ValidationResult(true, null)
                else RoomOpenHelper.ValidationResult(false, "CdpEventEntity.\n Expected:\n$expected\n Found:\n$found")
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "CdpEventEntity")

    override fun clearAllTables() {
        // Deletes only rows; AUTOINCREMENT keeps its counter, so later events never reuse an old
        // id.
        openHelper.writableDatabase.execSQL("DELETE FROM `CdpEventEntity`")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(CdpEventDao::class.java to emptyList())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * Double-checked: the first call builds the dao under the lock, later calls return it without
     * locking.
     */
    override val eventDao: CdpEventDao
        get() = _eventDao ?: synchronized(this) { _eventDao ?: CdpEventDao(this).also { _eventDao = it } }

    private companion object {
        const val IDENTITY_HASH = "5c1a7e0f3b2d4c6e8a9b0c1d2e3f4a5b"
        const val LEGACY_HASH = "a5b4c3d2e1f0a9b8c7d6e5f4a3b2c1d0"
    }
}
