package app.preview

import kotlinx.coroutines.CoroutineScope

/**
 * Awaits the view model's draft store and saves it; any failure is ignored.
 */
class ReloadPreviewSuspend(val viewModel: OptionsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Any Exception from awaiting or saving, cancellation included, is swallowed.
            viewModel.saveDraft()
        } catch (e: Exception) {
        }
    }
}
