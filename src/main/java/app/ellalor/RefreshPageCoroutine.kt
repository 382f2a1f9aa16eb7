/*
 * Suspends while the view model refreshes its state.
 */
package app.ellalor

internal suspend fun RefreshPageCoroutine(viewModel: EllaLorViewModel) {
    viewModel.refreshState()
}
