package app.ending

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Under the view model's lock, records whether the custo has reached the
 * template's max number of pages, then refreshes the dependent state.
 */
internal class PageLimitChecker(
    private val viewModel: app.ending.MainKustomViewModel
) {
    suspend fun check() {
        viewModel.mutex.withLock {
            val content = viewModel.awaitContent()
            val template = viewModel.templateDeferred.await()

            // A template without a page maximum never shows the warning.
            viewModel.maxPagesWarningShown = if (template.maxPages == null) false
            else {
                // Reaching the limit counts, so 20 pages with a maximum of 20 sets the warning.
                content.extractPageCount(template) >= requireNotNull(template.maxPages)
            }

            viewModel.updateTemplateFlags()

            // Launched, not awaited, so it may still run after the lock is released.
            viewModel.viewModelScope.launch {
                app.ending.ToggleEventsCoroutine(viewModel).invoke()
            }

            viewModel.loadProductState(null)
            viewModel.updateCalendarEvents()
            viewModel.updateProductPrice()
        }
    }
}
