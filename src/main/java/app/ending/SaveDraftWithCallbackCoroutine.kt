/*
 * Exports the draft once the template is ready, and also hands the caller's acceptance callback to
 * the export.
 */
package app.ending

internal class SaveDraftWithCallbackCoroutine(private val viewModel: MainKustomViewModel, private val onPopupAccepted: () -> Unit) {
    suspend operator fun invoke() {
        with(viewModel) {
            welcomeState.export(
                application,
                articleId,
                getContent(),
                templateDeferred.await(),
                onPopupAccepted,
            )
        }
    }
}
