/*
 * Fetches the view model's content and stores it, using saveCustoContent when enabled is true and
 * writeContent otherwise. It then posts a ToggleState carrying forceReload on the event channel
 * with trySend, which does not suspend.
 */
package app.ellalor

import kotlinx.coroutines.CoroutineScope

internal class PageContentLoader(
    private val viewModel: EllaLorViewModel,
    private val forceReload: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = viewModel.enabled
        val pageHolder = viewModel.dataSource
        val content = viewModel.fetchContent()

        if (!enabled) {
            pageHolder.writeContent(content)
        } else {
            pageHolder.saveCustoContent(content)
        }

        // Notify the screen once the content has been stored
        viewModel.eventChannel.trySend(ToggleState(forceReload))
    }
}
