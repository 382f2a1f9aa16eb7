/*
 * Answers layout questions about a template and its content, and re-exports content to refresh an
 * article. Companion helpers are plain functions reading only what is passed in.
 */
package app.album.options

import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import com.lanbedor.shared.custo.model.DisplayType
import app.custo.launch.KustomizationInteractor
import app.export.PhotoExporter
import photos.PhotoRepository

class PageLayoutUtils {

  /**
   * Throws IllegalArgumentException when the content has no front cover page; otherwise true only
   * with four or more compatible layouts.
   */
  suspend fun hasEnoughCompatibleLayouts(content: CustoContent, template: CustoTemplate): Boolean {
    val page = requireNotNull(content.extractFirstPage(DisplayType.FRONT_COVER))
    val compatibleLayouts = template.getCompatibleLayouts(page, content)
    return compatibleLayouts.size >= 4
  }

  suspend fun refreshWithLayout(
    interactor: KustomizationInteractor,
    photoRepository: PhotoRepository,
    content: CustoContent,
    template: CustoTemplate,
    layoutId: String,
  ) {
    // The content already holds the layout: it is exported for the repository's article.
    val exporter = PhotoExporter(false, interactor, photoRepository)
    // Export, addon update and refresh run in this order, each finishing before the next starts.
    exporter.export(photoRepository.context, photoRepository.articleId, content, template)
    interactor.updateArticleAddons()
    interactor.refreshArticle()
  }

  companion object {
    fun hasManyPhotoSlots(template: CustoTemplate): Boolean {
      // Books and calendars always qualify; others need a layout with six or more editable slots,
      // and no layouts gives 0, so false.
      if (template.type.isBook || template.type.isCalendar) return true
      val maxPhotosByPage = template.layouts.map { page ->
        page.photoSlots.count { it is PhotoSlot.Editable }
      }
      return (maxPhotosByPage.maxOrNull() ?: 0) >= 6
    }

    fun ContentPage.findPresentation(
      optionsUseCase: OptionsBuilder,
      productInfo: ProductInfo,
    ): PresentationDefinition? {
      // Returns the first presentation shown for the product, or null when none is.
      return layout.presentations.firstOrNull { presentation ->
        OptionsBuilder.isDisplayedForProduct(productInfo, presentation)
      }
    }

    /**
     * Returns null when the template has no increment; otherwise each page's running count of
     * countable pages, e.g. A, B, C with A and C countable gives 1, 1, 2.
     */
    fun cumulativeCountablePages(
      pages: List<ContentPage>,
      content: CustoContent,
      template: CustoTemplate,
    ): List<Int>? {
      if (!template.contentPageConfiguration.increment) return null
      val pageToCount = content.countablePages(template)
      var count = 0
      return pages.map {
        if (it in pageToCount) count++
        count
      }
    }
  }
}
