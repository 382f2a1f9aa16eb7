/*
 * Recounts the draft articles and changes only the draft count in the shared drafts state, so the
 * state's other fields keep any concurrent updates.
 */
package app.article

import app.model.ArticleScreen
import errors.handleError

internal suspend fun loadDraftsCoroutine(viewModel: ArticleViewModel) {
    try {
        val stateFlow = viewModel.draftsLazy.value
        // Retry until the new draft count is applied to an unchanged snapshot
        while (true) {
            val snapshot = stateFlow.value
            val newDrafts = viewModel.articleManager.getArticles(ArticleScreen.DRAFT_SCREEN)
            val updated = snapshot.copy(draftArticlesCount = newDrafts.size)
            // If another writer changed the state during the fetch, the loop starts over and
            // fetches the drafts again.
            if (stateFlow.compareAndSet(snapshot, updated)) {
                return
            }
        }
    } catch (exception: Exception) {
        handleError(exception)
    }
}
