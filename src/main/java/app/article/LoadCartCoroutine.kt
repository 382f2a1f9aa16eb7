/*
 * Reads the article counts and replaces the whole drafts state with them; errors go to the generic
 * handler.
 */
package app.article

import errors.handleError

internal suspend fun loadCartCoroutine(viewModel: ArticleViewModel) {
    try {
        val summary = viewModel.articleManager.getArticleCounts()
        viewModel.draftsLazy.value.value = summary
    } catch (exception: Exception) {
        handleError(exception)
    }
}
