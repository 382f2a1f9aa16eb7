/*
 * Loads the whole ArticleEntity table into memory and then hands those rows, the incoming list and
 * the queries to runInTransaction through ArticleUpsert. The read runs before runInTransaction is
 * called, not inside it.
 */
package app.article.cache

import Gb.ArticleEntityMapper
import app.cash.sqldelight.Query
import app.data.runInTransaction
import kotlinx.coroutines.CoroutineScope

// Reads every ArticleEntity row and hands it, together with [articles], to one transaction.
class ArticleListLoader(
    private val store: ArticleStore,
    private val articles: List<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val queries = store.database.articleEntityQueries
        val tables = arrayOf("ArticleEntity")
        val mapper = ArticleEntityMapper(queries, 0)
        val driver = queries.sqlDriver
        // Built by hand with the selectAll SQL. executeAsList runs it once and maps each row with
        // ArticleEntityMapper, so an empty table yields an empty list.
        val query = Query(
            -1472302616, tables, driver, "ArticleEntity.sq", "selectAll",
            "SELECT id, productTag, category, subCategory, updatedAt, productTitle, productImageUrl, isOutOfStock, synchronizationState, isEditable, articleScreen\nFROM ArticleEntity",
            mapper,
        )
        val results = query.executeAsList()

        runInTransaction(
            queries,
            ArticleUpsert(articles, results, queries),
        )
    }
}
