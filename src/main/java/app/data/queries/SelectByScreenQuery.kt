package app.data.queries

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.data.article.ArticleInsertQuery
import app.model.ArticleScreen

/**
 * The ArticleEntity rows listed on [screen]; a null screen selects the rows that have none.
 */
class SelectByScreenQuery<T : Any>(
    private val queries: ArticleInsertQuery,
    val screen: ArticleScreen?,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Listener) {
        queries.sqlDriver.addListener("ArticleEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.sqlDriver.removeListener("ArticleEntity", listener = listener)
    }

    // A null screen has to be matched with IS instead of =, so the text has two forms and no
    // statement key.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.sqlDriver.executeQuery(
            null,
            "SELECT id, productTag, category, subCategory, updatedAt, productTitle, productImageUrl, isOutOfStock, synchronizationState, isEditable, articleScreen\nFROM ArticleEntity\nWHERE articleScreen ${if (screen == null) "IS" else "="} ?",
            mapper,
            1,
        ) { bindString(0, screen?.let { queries.adapters.articleScreenAdapter.encode(it) }) }

    override fun toString(): String = "ArticleEntity.sq:selectByScreen"
}
