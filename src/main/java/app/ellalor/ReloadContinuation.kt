/*
 * Reloads navigation by calling the view model's getNavigation and does nothing else.
 */
package app.ellalor

class ReloadContinuation(
    val viewModel: EllaLorViewModel
) {
    suspend operator fun invoke() {
        viewModel.getNavigation()
    }
}
