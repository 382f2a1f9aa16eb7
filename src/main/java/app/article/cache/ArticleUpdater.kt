/*
 * Overwrites all ten non-key columns of one ArticleEntity row from an Article with a single
 * parameterized UPDATE, then calls requestOnce with the same statement key. The row is matched on
 * the article's id parsed as a Long, and no row is inserted when none matches.
 */
package app.article.cache

import Gb.ArticleFullUpdateBinder
import Gb.ArticleNotifier
import app.model.Article
import kotlinx.coroutines.CoroutineScope

// Writes every editable column of the given article back to its ArticleEntity row.
class ArticleUpdater(
    private val store: ArticleStore,
    private val update: Article,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val queries = store.database.articleEntityQueries
        val article = update
        // toLong throws NumberFormatException for a non-numeric id, before any SQL runs.
        val id = article.id.toLong()

        // 11 is the number of bound parameters: ten SET values plus the id in the WHERE clause.
        queries.sqlDriver.execute(
            1177222210,
            "UPDATE ArticleEntity\nSET productTag = ?, category = ?, subCategory = ?, updatedAt = ?, productTitle = ?, productImageUrl = ?, isOutOfStock = ?, synchronizationState = ?, isEditable = ?, articleScreen = ?\nWHERE id = ?",
            11,
            ArticleFullUpdateBinder(
                article.productTag,
                article.category,
                article.subCategory,
                article.updatedAt,
                article.productTitle,
                article.productImageUrl,
                article.isOutOfStock,
                queries,
                article.synchronizationState,
                article.isEditable,
                article.articleScreen,
                id,
            ),
        )
        queries.requestOnce(
            1177222210,
            ArticleNotifier.variantFive,
        )
    }
}
