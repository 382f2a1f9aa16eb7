package Gb

import Hb.ArticleInsertQuery
import Jb.ArticleScreen
import a4.SqlPreparedStatement

public class ArticleScreenBinder(
  private val articleScreen: ArticleScreen?,
  private val queries: ArticleInsertQuery,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Binds the screen's enum name at index 0, or null when there is no screen.
   */
  override fun invoke(statement: a4.SqlPreparedStatement): Unit {
    statement.bindString(0, articleScreen?.name)
  }
}
