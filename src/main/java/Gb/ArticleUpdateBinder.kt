/*
 * Binds one enum value at position 0 and updatedAt at position 1, for a two-value update. The
 * constructor that is called sets kind, and invoke relies on kind to know which enum type value
 * holds.
 */
package Gb

import app.data.article.ArticleInsertQuery
import app.model.ArticleScreen
import app.model.SynchronizationState
import app.cash.sqldelight.db.SqlPreparedStatement

public class ArticleUpdateBinder : Function1<SqlPreparedStatement, Unit> {
  // 0 binds an article screen, 1 a synchronization state
  private val kind: Int

  private val queries: ArticleInsertQuery

  /**
   * Typed as Enum<*> so one field can carry either enum; kind tells invoke which cast is valid.
   */
  private val value: Enum<*>?

  private val updatedAt: Long

  public constructor(
    value: ArticleScreen?,
    updatedAt: Long,
    queries: ArticleInsertQuery,
  ) {
    this.kind = 0
    this.value = value
    this.updatedAt = updatedAt
    this.queries = queries
  }

  public constructor(
    queries: ArticleInsertQuery,
    value: SynchronizationState?,
    updatedAt: Long,
  ) {
    this.kind = 1
    this.queries = queries
    this.value = value
    this.updatedAt = updatedAt
  }

  override fun invoke(statement: SqlPreparedStatement): Unit {
    // For kind 1 the value must be non-null, because the cast to SynchronizationState fails on
    // null before any encoding happens.
    when (kind) {
      0 -> statement.bindString(0, (value as ArticleScreen?)?.name)
      else -> statement.bindString(0, queries.adapters.synchronizationStateAdapter.encode(value as SynchronizationState))
    }
    statement.bindLong(1, updatedAt)
  }
}
