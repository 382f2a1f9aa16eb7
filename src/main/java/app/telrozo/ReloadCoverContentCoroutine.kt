/*
 * Reloads the draft content, keeps its first front cover page and its first spine page, and
 * updates the retained photos from the cover. It then publishes a rebuilt preview, layout options
 * and the current layout index.
 */
package app.telrozo

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.shared.custo.model.DisplayType
import logging.Logger2

internal suspend fun ArticleEditorViewModel.reloadCoverContent() {
    Logger2.lDebug("TelroZoViewModel", "Kustom - Get draft for 'onEllaLorFinished()'")
    Logger2.lDebug("ContentProxy", "Force Reload")
    // The cached content is cleared before loading so the old content is not kept.
    contentProxy.cachedContent = null
    val content: CustoContent = contentProxy.load(true)
    // A missing front cover throws IllegalArgumentException, while a missing spine is allowed and
    // stays null.
    cover = requireNotNull(content.extractFirstPage(DisplayType.FRONT_COVER))

    spine = content.extractFirstPage(DisplayType.SPINE)
    val page: ContentPage = cover
    retainedLayoutData.updatePhotosFromPage(page)
    val preview = buildPreview()
    val coverData = buildLayoutOptions()
    mutableState.value = mutableState.value.copy(preview, coverData, selectedLayoutIndex)
}
