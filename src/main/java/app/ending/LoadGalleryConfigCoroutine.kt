/*
 * Gathers the gallery limits for the current template and content and sends them to the UI as one
 * TemplateChangeEvent. When sourceId is set, the article is first tracked with the awaited photo.
 * Then the template is awaited, its additional page types are collected, and they are used with
 * the content to find the distinct photos and the minimum and maximum photo counts.
 */
package app.ending

import analytics2.Tracker
import com.lanbedor.shared.custo.model.CustoType
import app.album.options.PageLayoutUtils

class LoadGalleryConfigCoroutine(
    private val sourceId: String?,
    private val viewModel: MainKustomViewModel,
    private val afterPageId: String?
) {
    suspend fun run() {
        if (sourceId != null) {
            Tracker.trackArticle(sourceId, this.viewModel.photoDeferred.await())
        }
        val template = this.viewModel.templateDeferred.await()
        val content = this.viewModel.getContent4()
        // These page types feed both the minimum and the maximum count, so the two limits are
        // computed over the same set of page types.
        val list = template.contentPageConfiguration.additionalPageConfigs.map { it.pageType }
        val allCustoPhotos = content.distinctCustoPhotos(this.viewModel.photoRepository)
        val minPhotoCount = template.minPhotoCountInGallery(list, content)
        val maxPhotoCount = template.maxPhotoCountInGallery(list, content)
        val isPrint = template.type == CustoType.PRINT
        val hasManyPages = PageLayoutUtils.hasManyPhotoSlots(template)
        val articleId2 = this.viewModel.articleId
        val afterPageId = this.afterPageId
        // The prefix is joined without a separator, so "p7" becomes "after_page_idp7".
        // ScrollToEditedPageCoroutine strips the 13-character prefix to get the id back. A null id
        // stays null.
        val afterId = afterPageId?.let { "after_page_id$it" }
        this.viewModel.uiActions.sendUiAction(
            TemplateChangeEvent(
                articleId2,
                allCustoPhotos,
                minPhotoCount,
                maxPhotoCount,
                isPrint,
                afterId,
                null,
                hasManyPages,
                null
            )
        )
    }
}
