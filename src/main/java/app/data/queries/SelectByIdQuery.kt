/*
 * Reads one ArticleEntity row by id through the driver of an ArticleInsertQuery and maps the
 * cursor with the mapper given at construction. Listeners are registered on the whole
 * ArticleEntity table, so they hear of changes to any row, not only this one.
 */
package app.data.queries

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.data.article.ArticleInsertQuery

/**
 * The ArticleEntity row with the given [id]; listeners hear of every change to the table.
 */
class SelectByIdQuery<T : Any>(
    private val queries: ArticleInsertQuery,
    val id: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    override fun addListener(listener: Listener) {
        queries.sqlDriver.addListener("ArticleEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.sqlDriver.removeListener("ArticleEntity", listener = listener)
    }

    /**
     * The leading constant is the driver's key for this statement. The one parameter binds id at
     * index 0, filling the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.sqlDriver.executeQuery(
            -1204612451,
            "SELECT id, productTag, category, subCategory, updatedAt, productTitle, productImageUrl, isOutOfStock, synchronizationState, isEditable, articleScreen\nFROM ArticleEntity\nWHERE id = ?",
            mapper,
            1,
        ) { bindLong(0, id) }

    override fun toString(): String = "ArticleEntity.sq:selectById"
}
