/*
 * Binds only the article screen, at position 0, as its enum name, or null when no screen is given.
 */
package Gb

import app.data.article.ArticleInsertQuery
import app.model.ArticleScreen
import app.cash.sqldelight.db.SqlPreparedStatement

public class ArticleScreenBinder(
  private val articleScreen: ArticleScreen?,
  private val queries: ArticleInsertQuery,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement): Unit {
    statement.bindString(0, articleScreen?.name)
  }
}
