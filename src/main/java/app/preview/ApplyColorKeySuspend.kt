package app.preview

import kotlinx.coroutines.CoroutineScope

/**
 * Sets the color key of every date cell of the preview page, then reloads the presentations.
 */
class ApplyColorKeySuspend(
    val viewModel: OptionsViewModel,
    val colorKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val page = viewModel.previewPage
        for (cell in page.layout.dateCells) {
            cell.colorKey = colorKey
        }
        // Presentations reload only after every date cell holds the new key.
        viewModel.loadPresentations()
    }
}
