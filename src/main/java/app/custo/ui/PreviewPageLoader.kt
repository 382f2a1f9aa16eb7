/*
 * Loads the content and the awaited template, selects the preview page, refreshes the preview,
 * then emits screen state with the text slot's start position, a notification flag and the
 * template's page name and type. Everything is read from and written to the owner view model.
 */
package app.custo.ui

import android.content.Context
import prefs.EditorPreferences

class PreviewPageLoader(private val owner: TextEditionViewModel) {
    suspend fun load() {
        val content = owner.loadContent()
        val template = owner.fontJob.await()
        // first throws if no page has owner.pageId as its identifier.
        owner.previewPage = content.allPages.first { it.identifier == owner.pageId }
        owner.refreshPreview()
        val previewPage = owner.previewPage
        val config = template.contentPageConfiguration
        // The notification needs linked content in the template, a first linked identifier other
        // than the page's own (a null list counts as different), no photo slots, and the stored
        // flag true or unset.
        val showNotification: Boolean = config.linkInContent &&
            previewPage.linkedPageIdentifiers?.firstOrNull() != previewPage.identifier &&
            previewPage.photoSlotCount <= 0 &&
            run {
                val context = owner.getApplication<android.app.Application>()
                // The preferences instance is created once and cached for later reads
                val preferences = EditorPreferences.cachedPreferences
                    ?: context.applicationContext.getSharedPreferences("kustom_prefs", Context.MODE_PRIVATE)
                        .also { EditorPreferences.cachedPreferences = it }
                preferences.getBoolean("show_text_edition_notification", true)
            }
        val screenState = owner.screenState.value
        val startPosition = screenState.textItemModels.indexOfFirst { it.textModel.identifier == owner.slotId }
        val mutableScreenState = owner.mutableScreenState
        // indexOfFirst gives -1 when no text item matches slotId, and maxOf clamps that to 0.
        mutableScreenState.emit(mutableScreenState.value.copy(startPosition = maxOf(0, startPosition), showNotification = showNotification, pageName = template.defaultPageName, custoType = template.type))
    }
}
