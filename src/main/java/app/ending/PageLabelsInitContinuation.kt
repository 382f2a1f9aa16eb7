/*
 * Waits for the view model's PageLabels, then turns on its cover, page-number and title flags.
 */
package app.ending

internal class PageLabelsInitContinuation(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        val pageLabels: PageLabels = this.viewModel.validationDeferred.await()
        pageLabels.isCoverVisible = true
        pageLabels.isPageNumberVisible = true
        pageLabels.isTitleVisible = true
    }
}
