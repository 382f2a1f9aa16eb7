/*
 * Sends SelectedPageChangedEvent, suspending until uiEvents accepts it, unlike trySend.
 */
package app.ending

suspend fun MainKustomViewModel.emitSelectedPageUpdateFor(pageId: String) {
    uiEvents.send(SelectedPageChangedEvent(pageId = articleId, selectedPageId = pageId))
}
