package app.contentpage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Fills the retained layout data from the current content page, then launches
 * [LayoutLoadContinuation] in the repository's scope.
 */
internal class PopulateLayoutCoroutine(
    private val repository: CustoContentRepository,
) {
    suspend fun run() {
        repository.retainedLayoutData.populateFromPage(repository.getContentPage())
        // Population finishes before the launch, so the load sees the filled data. run returns
        // without waiting for the load.
        repository.viewModelScope.launch {
            LayoutLoadContinuation(
                repository,
            ).run()
        }
    }
}
