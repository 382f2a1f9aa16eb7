/*
 * Implements the Article Room database: createOpenHelper wraps the shared DatabaseOpenDelegate in
 * a RoomOpenHelper. The OpenedDatabase.Articles members let that delegate read the callbacks, swap
 * the open handle and start invalidation tracking. Only the Article table is tracked and cleared,
 * and one lazily built MultiAdapter serves as the DAO.
 */
package com.lanbedor.article.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import app.bridge2.MultiAdapter

import com.lanbedor.kustom.engine.repositories.DatabaseOpenDelegate
import com.lanbedor.kustom.engine.repositories.OpenedDatabase

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("unused", "ClassName")
public class ArticleDatabase_Impl : ArticleDatabase(), OpenedDatabase.Articles {
  /**
   * Built once under a lock on first access, so every articleDao call returns the same instance.
   */
  private val _articleDao: MultiAdapter by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      MultiAdapter(this, 0)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two strings are RoomOpenHelper's identity and legacy hashes, which are compared with
    // those stored in an existing database file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, DatabaseOpenDelegate(this), "afc8c7fbbbb3964f62c8f63b7d37743e", "69c7a16c8d01a0200732f00ff5cc9f7d")
    val _helperConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration
      .builder(config.context)
      .name(config.name)
      .callback(_openCallback)
      .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfig)
    return _helper
  }

  /**
   * There are no shadow tables or views, so observers are notified only of writes to Article.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Article")
  }

  public override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Article`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even if the delete throws; if setTransactionSuccessful was not reached, the delete
      // rolls back.
      super.endTransaction()
      // A full WAL checkpoint moves logged pages into the main file before VACUUM. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it is skipped when this call is nested in an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return mutableListOf()
  }

  /**
   * Lists MultiAdapter with no type converters.
   */
  protected override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap()
    _typeConvertersMap.put(MultiAdapter::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun articleDao(): MultiAdapter = _articleDao

  // What the shared open delegate reads and sets on the database it opens.
  override val callbacks: List<Callback>?
    get() = mCallbacks

  override var db: SupportSQLiteDatabase?
    get() = mDatabase
    set(value) {
      mDatabase = value
    }

  override fun internalInit(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
