package app.article.cache

import Y3.b_2
import Y3.c_2
import Gb.ArticleEntityMapper
import app.data.runInTransaction
import app.lambdas.DispatchingLambda
import kotlinx.coroutines.CoroutineScope

// Reads every ArticleEntity row and hands it, together with [articles], to one transaction.
class ArticleListLoader(
    private val store: ArticleStore,
    private val articles: List<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val queries = store.database.articleQueries
        val tables = arrayOf("ArticleEntity")
        val mapper = ArticleEntityMapper(queries, 0)
        val driver = queries.driver
        val query = c_2(tables, driver, mapper)
        // All rows are read before the transaction starts, so rows changed after this read are
        // missing from results.
        val results = query.T0(b_2(query, 0)).b as List<*>

        runInTransaction(
            queries,
            DispatchingLambda(articles, results, queries, 13),
        )
    }
}
