/*
 * Room database implementation over the single SerializedContentState table. Room calls
 * createOpenHelper and createInvalidationTracker when it builds the database. The open delegate
 * then uses the exposed callbacks, db and internalInit hooks to finish opening it. The DAO is
 * created lazily and the same instance is returned afterwards.
 */
package com.lanbedor.kustom.engine.repositories

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

public class ContentHistoryDatabase_Impl : ContentHistoryDatabase() {
  /**
   * Volatile so that a DAO published inside the lock is seen by the unlocked fast-path read.
   */
  @Volatile
  private var _contentStateDao: SerializedContentRepository? = null

  override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow or view tables, so only changes to SerializedContentState trigger
    // invalidation.
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, MutableSet<String>>(0)
    return InvalidationTracker(
      this,
      shadowTablesMap,
      viewTables,
      "SerializedContentState",
    )
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(config, DatabaseOpenDelegate(this),
        "e906ea844ea59775b42645fe331a4f35", "aa79b35e76c09b4112508b334b3b4e8f")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries are allowed.
    super.assertNotMainThread()
    openHelper.writableDatabase.execSQL("DELETE FROM `SerializedContentState`")
  }

  // What the shared open delegate reads and sets on the database it opens.
  val callbacks: List<Callback>?
    get() = mCallbacks

  var db: SupportSQLiteDatabase?
    get() = mDatabase
    set(value) {
      mDatabase = value
    }

  /**
   * Lets the open delegate reach the protected invalidation-tracker setup once the database is
   * open.
   */
  fun internalInit(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return mutableListOf()
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet()

  /**
   * Registers the DAO class with an empty list, so it needs no type converters.
   */
  protected override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _map = HashMap<Class<*>, MutableList<Class<*>>>()
    _map[SerializedContentRepository::class.java] = Collections.emptyList()
    return _map
  }

  // Double-checked locking so the DAO is created only once
  public override fun contentStateDao(): SerializedContentRepository {
    // This fast path skips the lock. The null check is repeated under the lock so that two racing
    // callers still create only one instance.
    _contentStateDao?.let { return it }
    return synchronized(this) {
      if (_contentStateDao == null) {
        _contentStateDao = SerializedContentRepository(this)
      }
      _contentStateDao!!
    }
  }
}
