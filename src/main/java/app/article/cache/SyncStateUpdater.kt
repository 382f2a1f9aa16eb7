/*
 * Changes only the synchronizationState column of the ArticleEntity row with a matching id through
 * one two-parameter UPDATE, then calls requestOnce under the same statement key.
 */
package app.article.cache

import Gb.ArticleNotifier
import Gb.ArticleUpdateBinder
import app.model.SynchronizationState
import kotlinx.coroutines.CoroutineScope

// Sets the synchronization state of one ArticleEntity row.
class SyncStateUpdater(
    private val store: ArticleStore,
    private val articleId: String,
    private val syncState: SynchronizationState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val queries = store.database.articleEntityQueries
        // The string id is parsed first, so a non-numeric id throws NumberFormatException and
        // nothing is written.
        val id = articleId.toLong()

        queries.sqlDriver.execute(
            -1888495245,
            "UPDATE ArticleEntity\nSET synchronizationState = ?\nWHERE id = ?",
            2,
            ArticleUpdateBinder(queries, syncState, id),
        )
        queries.requestOnce(
            -1888495245,
            ArticleNotifier.variantSeven,
        )
    }
}
