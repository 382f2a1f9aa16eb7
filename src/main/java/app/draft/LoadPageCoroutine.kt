/*
 * Suspend function object that deletes the article for pageId and notes whether the delete
 * succeeded. It then refreshes state, clears the error, sends DismissEvent, reloads drafts on the
 * activity's view model, and stores the result in isArticleDeleted.
 */
package app.draft

import androidx.lifecycle.viewModelScope
import app.article.loadDraftsCoroutine
import errors.ErrorHandler
import com.valnoro.polabox.ui.activity.MainActivity
import kotlinx.coroutines.launch

class LoadPageCoroutine(
    private val viewModel: DraftViewModel,
    private val pageId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        var articleDeleted = false
        viewModel.showLoading()
        try {
            viewModel.articleManager.deleteArticle(pageId)
            articleDeleted = true
        } catch (t: Exception) {
            // Cancellation is not reported; it only clears the error and is swallowed, so the
            // steps below still run.
            if (t is kotlin.coroutines.cancellation.CancellationException) {
                viewModel.clearError()
            } else {
                ErrorHandler.handleError(t)
            }
        }

        viewModel.refreshState()
        viewModel.clearError()
        viewModel.sendAction(DismissEvent)

        viewModel.articleStore?.let {
            val composeViewModel = (it as MainActivity).viewModel
            composeViewModel.viewModelScope.launch {
                loadDraftsCoroutine(composeViewModel)
            }
        }

        // This is set last, so isArticleDeleted stays false whenever deleteArticle threw.
        viewModel.state.value = viewModel.state.value.copy(
            isArticleDeleted = articleDeleted,
        )
    }
}
