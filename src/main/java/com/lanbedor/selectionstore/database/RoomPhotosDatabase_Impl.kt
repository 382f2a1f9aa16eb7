/*
 * Implements the Room database for selected photos. It builds the SQLite open helper from the
 * caller's configuration and tracks changes to the single table store_photos. It hands out one
 * shared DAO, created on first use. DatabaseOpenDelegate receives this instance and reaches Room's
 * protected callbacks and database field through the callbacks and db overrides.
 */
package com.lanbedor.selectionstore.database

import com.lanbedor.kustom.engine.repositories.DatabaseOpenDelegate
import com.lanbedor.kustom.engine.repositories.OpenedDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.photo.db.EmailBlockBinding
import androidx.room.DatabaseConfiguration as DatabaseConfig
import androidx.room.InvalidationTracker as ChangeTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig

class RoomPhotosDatabase_Impl : RoomPhotosDatabase(), OpenedDatabase.SelectionPhotos {
    /**
     * Volatile so the unlocked read in dao() sees a DAO that another thread wrote inside the lock.
     */
    @Volatile
    var _photoDao: EmailBlockBinding? = null

    override fun createOpenHelper(config: DatabaseConfig): OpenHelper {
        val _openCallback = RoomOpenHelper(
            config,
            DatabaseOpenDelegate(this),
            "9e97356d19729ed9a296e1af96f886f8",
            "558f5c66c4a16e60ebbf2bd66c0ac059"
        )
        val _sqliteConfig = OpenHelperConfig(config.context, config.name, _openCallback, false)
        // The factory comes from the configuration, so the builder that made the configuration
        // decides which SQLite implementation backs the helper.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): ChangeTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only store_photos is tracked, and there are no shadow tables or views, so observers are
        // notified only for writes to that table.
        return ChangeTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "store_photos"
        )
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap[EmailBlockBinding::class.java] = emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // An empty set and, below, an empty list: this database declares no auto-migration specs
        // and no auto-migrations.
        return HashSet()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    // Lazily creates the DAO with double-checked locking.
    override fun clearAllTables() {
        // Removes every row but keeps the table itself, through the writable database.
        openHelper.writableDatabase.execSQL("DELETE FROM `store_photos`")
    }

    /**
     * The fast path reads the field without locking. The second null check inside synchronized
     * stops two threads that both saw null from each creating a DAO, so every caller gets the same
     * instance.
     */
    override fun dao(): EmailBlockBinding {
        if (this._photoDao != null) {
            return this._photoDao!!
        } else {
            synchronized(this) {
                if (this._photoDao == null) {
                    this._photoDao = EmailBlockBinding(this)
                }
                return this._photoDao!!
            }
        }
    }

    // What the shared open delegate reads and sets on the database it opens.
    override val callbacks: List<Callback>?
        get() = mCallbacks

    /**
     * Reads and writes Room's protected mDatabase on behalf of code outside the RoomDatabase
     * subclass.
     */
    override var db: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) {
            mDatabase = value
        }

    /**
     * Starts Room's invalidation tracking on the database that has just been opened.
     */
    override fun internalInit(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
