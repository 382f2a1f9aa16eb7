/*
 * Fetches the current content and passes it to the data source for saving.
 */
package app.ellalor


internal suspend fun SavePageCoroutine(viewModel: EllaLorViewModel) {
    viewModel.dataSource.saveCustoContent(viewModel.fetchContent())
}
