/*
 * Suspends while the companion validatePages call checks the given view model's pages.
 */
package app.ending

class RefreshJob(
    private val viewModel: MainKustomViewModel
) {
    suspend fun run() {
        MainKustomViewModel.validatePages(viewModel)
    }
}
