/*
 * Suspend function object that looks up article id and, unless it is already SYNCHRONIZED, passes
 * it with items to synchronizeArticle, then refreshes state. Failures go to ErrorHandler.
 */
package app.draft

import errors.ErrorHandler
import app.model.SynchronizationState

class SyncItemsCoroutine(
    private val viewModel: DraftViewModel,
    private val id: String,
    private val items: Collection<*>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // A missing article makes requireNotNull throw, and the catch below handles it.
            val article = requireNotNull(viewModel.articleManager.getArticleById(id))

            if (article.synchronizationState == SynchronizationState.SYNCHRONIZED) {
                return //cancel
            }

            viewModel.synchronizeArticle(article, items)
        } catch (t: Exception) {
            ErrorHandler.handleError(t)
            return
        }
        // This is reached only after synchronizeArticle returns; the early returns skip the
        // refresh.
        try {
            viewModel.refreshState()
        } catch (t: Exception) {
            ErrorHandler.handleError(t)
        }
    }
}
