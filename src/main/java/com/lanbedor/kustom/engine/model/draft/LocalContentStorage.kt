package com.lanbedor.kustom.engine.model.draft

object LocalContentStorage {

  /** The app-private file that keeps the draft of article [id] (one JSON line). */
  fun fileNameFor(id: String): String = "kustom_saved_content_$id.json"

  /**
   * Carries no message or cause; only its type signals failure.
   */
  class DraftMigrationException : Exception()
}
