/*
 * Suspends while the view model refreshes its state.
 */
package app.ellalor

internal suspend fun ReloadPageCoroutine(viewModel: EllaLorViewModel) {
    viewModel.refreshState()
}
