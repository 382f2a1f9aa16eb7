/*
 * Cancels the options screen, after logging an error, when the content has no pages or lacks the
 * current pageId. Otherwise it stores a RetainedLayoutData per page under the page identifier,
 * loads the preview page and emits that page's display type.
 */
package app.preview

import app.log.ErrorLog
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData

suspend fun EditorViewModel.initializePages() {
    val content = awaitContent()
    val pageIds = content.allPages.map { it.identifier }
    if (pageIds.isEmpty()) {
        ErrorLog.e("OptionsViewModel", "Options opened with no pages.", IllegalStateException("Options opened with no page."))
        _events.trySend(OptionsCancel)
        return
    }
    if (pageId !in pageIds) {
        ErrorLog.e("OptionsViewModel", "Options opened on a non existing page id", IllegalStateException("Options opened on a non existing page id"))
        _events.trySend(OptionsCancel)
        return
    }
    // The map is used only for its side effect; if identifiers repeat, the later page's data
    // replaces the earlier one.
    content.allPages.map { page ->
        val retainedLayoutData = RetainedLayoutData()
        retainedLayoutData.populateFromPage(page)
        retainedLayouts[page.identifier] = retainedLayoutData
    }
    loadPreviewPage()
    val displayType = previewPage.layout.displayType
    _events.trySend(DisplayTypeIntent(displayType))
}
