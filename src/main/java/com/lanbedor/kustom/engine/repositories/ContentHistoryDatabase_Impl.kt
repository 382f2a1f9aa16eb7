package com.lanbedor.kustom.engine.repositories

import java.util.Collections

public class ContentHistoryDatabase_Impl : ContentHistoryDatabase() {
  /**
   * Volatile so the unlocked read sees a fully built DAO from another thread.
   */
  @Volatile
  private var _contentStateDao: SerializedContentRepository? = null

  override fun d(): F3.q_2 {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, MutableSet<String>>(0)
    // SerializedContentState is the only table; there are no shadow or view tables.
    return F3.q_2(
      this,
      shadowTablesMap,
      viewTables,
      "SerializedContentState",
    )
  }

  override fun e(config: F3.h_2): J3.b_2 {
    val _openCallback: F3.y_2 = F3.y_2(config, ContentHistoryOpenDelegate(this),
        "e906ea844ea59775b42645fe331a4f35", "aa79b35e76c09b4112508b334b3b4e8f")
    val _sqliteConfig: F3.n_2 = F3.n_2(config.a, config.b, _openCallback, false)
    return config.c.r(_sqliteConfig)
  }

  public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    // No auto-migrations are registered.
    return mutableListOf<Any>()
  }

  public override fun h(): Set<*> =
      HashSet<Any>()

  public override fun i(): Map<*, *> {
    val _map = HashMap<Class<*>, List<Class<*>>>()
    _map[SerializedContentRepository::class.java] = Collections.emptyList()
    return _map
  }

  // Double-checked locking so the DAO is created only once
  public override fun contentStateDao(): SerializedContentRepository {
    _contentStateDao?.let { return it }
    return synchronized(this) {
      if (_contentStateDao == null) {
        _contentStateDao = SerializedContentRepository_Impl(this)
      }
      // Non-null here, because it was assigned above under the same lock.
      _contentStateDao!!
    }
  }
}
