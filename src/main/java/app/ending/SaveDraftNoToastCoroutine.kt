/*
 * Exports the article's current content and template without any toast, loading state or product
 * update.
 */
package app.ending

internal class SaveDraftNoToastCoroutine(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            welcomeState.export(
                application,
                articleId,
                getContent(),
                getTemplate(),
            )
        }
    }
}
