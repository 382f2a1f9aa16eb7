package com.lanbedor.kustom.engine.model.draft

object LocalContentStorage {

  /**
   * Carries no message or cause; only its type signals failure.
   */
  class DraftMigrationException : Exception()
}
