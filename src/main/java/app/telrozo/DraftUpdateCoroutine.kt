/*
 * Marks the saved state as a draft, then saves the draft through the proxy.
 */
package app.telrozo

internal suspend fun ArticleEditorViewModel.updateDraftState() {
    savedStateHandle["draft"] = true
    contentProxy.saveDraft()
}
