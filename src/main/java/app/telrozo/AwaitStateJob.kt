/*
 * Suspends until the editor view model has loaded its initial state.
 */
package app.telrozo

suspend fun awaitStateJob(currency: ArticleEditorViewModel) {
    currency.loadInitialState()
}
