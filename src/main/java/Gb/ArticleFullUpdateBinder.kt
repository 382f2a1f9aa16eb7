/*
 * Binds every article column for an update statement and puts the id last, at position 10, so the
 * row key follows the ten values being set. Sync state is encoded through the query's adapter,
 * while the screen is written as its enum name, or null when there is none.
 */
package Gb

import app.data.article.ArticleInsertQuery
import app.model.ArticleScreen
import app.model.SynchronizationState
import app.cash.sqldelight.db.SqlPreparedStatement

public class ArticleFullUpdateBinder(
  private val productTag: String,
  private val category: String?,
  private val subCategory: String?,
  private val updatedAt: Long,
  private val productTitle: String?,
  private val productImageUrl: String?,
  private val isOutOfStock: Boolean,
  private val queries: ArticleInsertQuery,
  private val synchronizationState: SynchronizationState,
  private val isEditable: Boolean,
  private val articleScreen: ArticleScreen?,
  private val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, productTag)
    // Nullable strings are passed through as they are, so a null category, subcategory, title or
    // image URL is bound as SQL NULL.
    statement.bindString(1, category)
    statement.bindString(2, subCategory)
    statement.bindLong(3, updatedAt)
    statement.bindString(4, productTitle)
    statement.bindString(5, productImageUrl)
    statement.bindBoolean(6, isOutOfStock)
    statement.bindString(7, queries.adapters.synchronizationStateAdapter.encode(synchronizationState))
    statement.bindBoolean(8, isEditable)
    statement.bindString(9, articleScreen?.name)
    statement.bindLong(10, id)
  }
}
