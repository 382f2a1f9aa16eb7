/*
 * Suspend function object that shows loading, synchronizes articles, runs the optional onDone
 * callback and refreshes state, then reloads drafts on the activity's view model scope and clears
 * the error.
 */
package app.draft

import androidx.lifecycle.viewModelScope
import app.article.loadDraftsCoroutine
import com.valnoro.polabox.ui.activity.MainActivity
import kotlinx.coroutines.launch

class CompleteCoroutine(private val viewModel: DraftViewModel, private val onDone: (suspend () -> Unit)?) :
    suspend () -> Unit {

    /**
     * There is no try block, so if synchronizeArticles or onDone throws, the later steps,
     * including clearError, are skipped.
     */
    override suspend fun invoke() {
        viewModel.showLoading()
        viewModel.articleManager.synchronizeArticles()
        onDone?.invoke()

        viewModel.refreshState()

        viewModel.articleStore?.let {
            val composeViewModel = (it as MainActivity).viewModel
            composeViewModel.viewModelScope.launch {
                loadDraftsCoroutine(composeViewModel)
            }
        }
        viewModel.clearError()
    }

}
