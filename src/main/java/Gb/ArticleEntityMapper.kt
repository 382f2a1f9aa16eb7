/*
 * Turns one SqlCursor row into an ArticleEntity. It reads eleven columns by index, decodes the two
 * enum columns through the query's adapters, and hands the values to a factory chosen by the
 * mapper code.
 */
package Gb

import app.data.article.ArticleInsertQuery
import app.model.ArticleScreen
import app.model.SynchronizationState
import app.cash.sqldelight.db.SqlCursor

public class ArticleEntityMapper(
  private val queries: ArticleInsertQuery,
  mapper: Int,
) : Function1<SqlCursor, ArticleEntity> {
  /**
   * Codes 1 and 2 pick variantOne and variantTwo; any other value, such as 0 or -5, falls back to
   * variantZero.
   */
  private val transform: Function11<Long, String, String?, String?, Long, String?, String?,
      Boolean, SynchronizationState, Boolean, ArticleScreen?, ArticleEntity> = when (mapper) {
    1 -> ArticleEntityFactory.variantOne
    2 -> ArticleEntityFactory.variantTwo
    else ->
        ArticleEntityFactory.variantZero
  }

  /**
   * Columns 0, 1, 4, 7, 8 and 9 are asserted non-null and throw if the row holds NULL there;
   * column 10 is decoded only when present, otherwise articleScreen stays null.
   */
  override fun invoke(cursor: SqlCursor): ArticleEntity = transform(
    cursor.getLong(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2),
    cursor.getString(3),
    cursor.getLong(4)!!,
    cursor.getString(5),
    cursor.getString(6),
    cursor.getBoolean(7)!!,
    queries.adapters.synchronizationStateAdapter.decode(cursor.getString(8)!!),
    cursor.getBoolean(9)!!,
    cursor.getString(10)?.let { queries.adapters.articleScreenAdapter.decode(it) }
  )
}
