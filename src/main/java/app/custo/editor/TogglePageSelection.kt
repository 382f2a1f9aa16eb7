/*
 * Toggles a page id in the selection, but refuses to add once the count reaches additionalPages.
 * It then rebuilds the items and publishes the new count.
 */
package app.custo.editor

internal suspend fun EditorViewModel.togglePageSelection(pageId: String) {
    if (!selectedPages.contains(pageId)) {
        // Selection is capped at the number of removable pages
        if (selectedPages.size >= mutableUiState.value.additionalPages) {
            return
        }
        selectedPages.add(pageId)
    } else {
        selectedPages.remove(pageId)
    }
    mutableUiState.value = uiState.value.copy(
        items = buildPageItems(),
        selectionCount = selectedPages.size
    )
}
