package app.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class TemplateUpdateCollector(
    private val viewModel: EditorViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Events are handled one at a time, in arrival order; an exception from handleEvent ends
     * collection for all later events.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Consumes the channel, cancelling it once the loop ends or fails
        viewModel.items.consumeEach { event ->
            viewModel.handleEvent(event)
        }
    }
}
