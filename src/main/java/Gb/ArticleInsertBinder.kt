/*
 * Binds the eleven values of a new article row in entity order, from id at position 0 to
 * articleScreen at position 10, the same column order that ArticleEntityMapper reads back.
 */
package Gb

import app.data.article.ArticleInsertQuery
import app.model.ArticleScreen
import app.model.SynchronizationState
import app.cash.sqldelight.db.SqlPreparedStatement

public class ArticleInsertBinder(
  private val id: Long?,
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
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement): Unit {
    // Here id is nullable, unlike in the update binder, so an insert may bind NULL at position 0.
    statement.bindLong(0, id)
    statement.bindString(1, productTag)
    statement.bindString(2, category)
    statement.bindString(3, subCategory)
    statement.bindLong(4, updatedAt)
    statement.bindString(5, productTitle)
    statement.bindString(6, productImageUrl)
    statement.bindBoolean(7, isOutOfStock)
    // Sync state is encoded with the same adapter that the mapper uses to decode column 8.
    statement.bindString(8, queries.adapters.synchronizationStateAdapter.encode(synchronizationState))
    statement.bindBoolean(9, isEditable)
    statement.bindString(10, articleScreen?.name)
  }
}
