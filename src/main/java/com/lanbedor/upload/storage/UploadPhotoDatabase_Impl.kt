/*
 * The concrete Room database for the UploadPhotoEntity table. It builds the SQLite open helper,
 * which creates the table at version 1 and checks that an existing table matches the expected ten
 * columns. It sets up an invalidation tracker for that table and hands out a single lazily created
 * UploadPhotoDao. Through OpenedDatabase.UploadPhotos it also exposes Room's callbacks and
 * database handle and runs internalInit, so an outside opener can attach a database it opened.
 */
package com.lanbedor.upload.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.lanbedor.kustom.engine.repositories.OpenedDatabase
import dao.UploadPhotoDao
import java.util.Collections

internal class UploadPhotoDatabase_Impl : UploadPhotoDatabase(), OpenedDatabase.UploadPhotos {
  @Volatile
  private var _photoDao: UploadPhotoDao? = null

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 1 is the schema version. On later opens, the first hash string after the
    // delegate must match the one stored in room_master_table, or Room treats the stored schema as
    // different.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These columns mirror UploadPhotoEntity. Every column is NOT NULL and id is the primary
        // key; the enum fields are TEXT, and width and height are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UploadPhotoEntity` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `uri` TEXT NOT NULL, `type` TEXT NOT NULL, `uploadState` TEXT NOT NULL, `hash` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `errorCode` TEXT NOT NULL, `errorMessage` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the identity hash that later opens compare against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68d026298b8a9b51f57dbe5e3971d61b')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only the entity table is dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `UploadPhotoEntity`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Starts invalidation tracking on every open, so observers of UploadPhotoEntity hear about
        // writes.
        internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // This is the expected schema. Each Column takes a name, SQL type, notNull flag,
        // primary-key position (1 for id, 0 for the rest) and a default value (none here).
        val _columnsUploadPhotoEntity: MutableMap<String, TableInfo.Column> = HashMap(10)
        _columnsUploadPhotoEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("groupId", TableInfo.Column("groupId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("uploadState", TableInfo.Column("uploadState", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("hash", TableInfo.Column("hash", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("width", TableInfo.Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("height", TableInfo.Column("height", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("errorCode", TableInfo.Column("errorCode", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUploadPhotoEntity.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUploadPhotoEntity: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUploadPhotoEntity: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoUploadPhotoEntity = TableInfo("UploadPhotoEntity", _columnsUploadPhotoEntity,
            _foreignKeysUploadPhotoEntity, _indicesUploadPhotoEntity)
        val _existingUploadPhotoEntity = TableInfo.read(db, "UploadPhotoEntity")
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message shows both the expected and the found table info.
        if (!_infoUploadPhotoEntity.equals(_existingUploadPhotoEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |UploadPhotoEntity(com.lanbedor.upload.storage.UploadPhotoEntity).
              | Expected:
              |""".trimMargin() + _infoUploadPhotoEntity + """
              |
              | Found:
              |""".trimMargin() + _existingUploadPhotoEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "68d026298b8a9b51f57dbe5e3971d61b", "0f1ef07b067935eda38ac6beb662fde3")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The name set by the builder, UploadPhotoStorage.db in LocalUploadRepository, is passed into
    // the SQLite helper configuration.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only UploadPhotoEntity is tracked; there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "UploadPhotoEntity")
  }

  public override fun clearAllTables() {
    // Deletes every row but keeps the table itself and room_master_table.
    openHelper.writableDatabase.execSQL("DELETE FROM `UploadPhotoEntity`")
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(UploadPhotoDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  /**
   * Double-checked lazy initialization. The volatile read returns an existing DAO without locking.
   * Otherwise the check is repeated under the lock, so only one UploadPhotoDao is created per
   * database.
   */
  public override fun photoDao(): UploadPhotoDao {
    _photoDao?.let { return it }
    return synchronized(this) {
      if (_photoDao == null) {
        _photoDao = UploadPhotoDao(this)
      }
      _photoDao!!
    }
  }

  // What the shared open delegate reads and sets on the database it opens.
  override val callbacks: List<Callback>?
    get() = mCallbacks

  /**
   * Reads and writes Room's own mDatabase field directly, so a handle set here is the one the rest
   * of the database uses.
   */
  override var db: SupportSQLiteDatabase?
    get() = mDatabase
    set(value) {
      mDatabase = value
    }

  /**
   * Lets the outside opener start invalidation tracking, the same step that onOpen performs.
   */
  override fun internalInit(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
