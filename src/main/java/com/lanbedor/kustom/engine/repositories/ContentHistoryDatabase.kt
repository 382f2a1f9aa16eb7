package com.lanbedor.kustom.engine.repositories

abstract class ContentHistoryDatabase : F3.v_2() {

  /**
   * The history coroutines reach the SerializedContentState table through this DAO.
   */
  abstract fun contentStateDao(): SerializedContentRepository
}
