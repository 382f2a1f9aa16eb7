/*
 * Builds the ordered list of page items that an album-style book is edited through, from a custom
 * content and its template. buildContent finds the front cover, spine and front-matter pages. It
 * also computes title, font, start date and total price, then fills one shared pages list: a
 * presentation item first, then one summary item per layflat page, then template-driven
 * separators, page count, layout marker, label, an optional tooltip and an options item.
 * addPresentation and buildPageItems append to the list that buildContent owns, and they run
 * before the PageItemUtils steps that act on it.
 */
package app.album.options

import android.content.Context
import app.custo5.PageInfoFactory
import app.custo5.PageItemUtils
import app.document.DocumentRenderer
import app.page.PageItem
import app.resources3.StringResources
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.DisplayType
import photos.ContentPageSource
import photos.PhotoRepository

class BookPageBuilder constructor(
    val context: Context,
    val identifier: String,
    val template: CustoTemplate,
    val optionsUseCase: OptionsBuilder,
    val renderer: DocumentRenderer,
    assetLoader: PhotoRepository
) : ContentRenderer {

  /**
   * The repository from the constructor is stored and passed on only through its ContentPageSource
   * type.
   */
  val assetLoader: ContentPageSource = assetLoader

  /**
   * Delegates to PageIndexer with the given template, not the template field.
   */
  override fun pageIndexOf(content: CustoContent, template: CustoTemplate, page: ContentPage)
     = PageIndexer.indexOfPage(content, template, page)

  override suspend fun buildContent(
    content: CustoContent,
    productInfo: ProductInfo,
    subtitle: String,
    layouts: List<PhotoDecoration>,
    showTooltip: Boolean
  ): List<PageItem> {
    val pageCount = content.extractPageCount(template)
    // The spine page acts as the bottom cover, and the front-matter page below is used only for
    // the title check.
    val topCoverPage = content.extractFirstPage(DisplayType.FRONT_COVER).requireNotNull()
    val bottomCoverPage = content.extractFirstPage(DisplayType.SPINE).requireNotNull()
    val flapPage = content.extractFirstPage(DisplayType.LAYFLAT_FRONT_MATTER).requireNotNull()
    // Keeps content order, so list positions here become the page indexes used in buildPageItems.
    val layflatPages = content.allPages.filter { it.layout.displayType == DisplayType.LAYFLAT_BOOK_PAGE }
    val pages = ArrayList<PageItem>()
    // The price is computed from the same page count as pageCount, rounded by the template's
    // minimum pages and quantity increment inside getTotalPrice.
    val info = InterpolatedInfo(
        content.title,
        TextFont.fromIdentifier(template, content.titleFontKey),
        content.startingYearMonth,
        productInfo.getTotalPrice(template.minPages, template.quantityIncrement, content.extractPageCount(template))
    )
    // All three pages are checked, without short-circuiting.
    val containTitle = topCoverPage.containsTitle(content) or
        bottomCoverPage.containsTitle(content) or
        flapPage.containsTitle(content)
    // The front cover is passed as the flapPage parameter and the spine as bottomCoverPage.
    addPresentation(
        pages,
        identifier,
        content,
        topCoverPage,
        bottomCoverPage,
        containTitle,
        template.minDpi,
        content.title,
        content.locale,
        info,
        subtitle,
        layouts,
        productInfo
    )

    val maxPages = template.maxPages
    // Per-layflat-page counts read by position in buildPageItems; it may be null, which leaves
    // each page's cumulative count null.
    val bookPageNumbers = PageLayoutUtils.cumulativeCountablePages(layflatPages, content, template)
    buildPageItems(
        pages,
        identifier,
        content,
        layflatPages, maxPages,
        template.minDpi,
        content.title,
        content.locale,
        info,
        subtitle,
        layouts,
        bookPageNumbers,
        productInfo
    )
    // These steps run after the presentation and layflat items are in the list, so they see the
    // full set of pages.
    PageItemUtils.insertSeparators(pages, template.type)
    PageItemUtils.addPageItem(
        pages,
        template.defaultPageName,
        template.minPages,
        template.maxPages,
        pageCount,
        template.type,
        template.quantityIncrement,
        template.orderedBy,
    )
    PageItemUtils.addLayoutMarker(
        pages,
        template.minPages,
        template.maxPages,
        pageCount,
        template.type,
        template.quantityIncrement
    )
    PageItemUtils.addPageLabel(
        pages,
        template.defaultPageName,
        template.minPages,
        template.maxPages,
        pageCount,
        template.type,
        template.quantityIncrement
    )
    // The tooltip item is only added when the caller asks for it.
    if (showTooltip) {
      PageItemUtils.addTooltipItem(pages, context, template.pagesByLine, content, template)
    }
    // Options are built last, just before the leading item that carries them is added.
    val options = optionsUseCase.buildOptions()
    PageItemUtils.prependItem(pages, context, identifier, template, content, productInfo, options)
    return pages
  }

  suspend fun addPresentation(
    pages: ArrayList<PageItem>,
    identifier: String,
    content: CustoContent,
    flapPage: ContentPage,
    bottomCoverPage: ContentPage,
    containTitle: Boolean,
    minDpi: Int,
    title: String,
    locale: ContentLocale,
    info: InterpolatedInfo,
    subtitle: String,
    layouts: List<PhotoDecoration>,
    productInfo: ProductInfo
  ) {
    // Rendered for whichever page the caller passes as flapPage.
    val presentation = renderer.presentationOf(content, flapPage)
    pages.add(
      PageInfoFactory.buildPageCollection(
        identifier,
        flapPage,
        flapPage.layout.presentations.firstOrNull {
          // Picks the first presentation that the product displays, or passes null if none
          // matches.
          OptionsBuilder.isDisplayedForProduct(productInfo, it)
        },
        bottomCoverPage,
        containTitle,
        minDpi,
        title,
        locale,
        info,
        presentation,
        subtitle,
        StringResources.album_title_placeholder,
        layouts,
        template.availableShapes,
        template.availableAssets,
        assetLoader
      )
    )
  }

  suspend fun buildPageItems(
    pages: MutableList<PageItem>,
    identifier: String,
    content: CustoContent,
    layflatPages: List<ContentPage>,
    maxPages: Int?,
    minDpi: Int,
    title: String,
    locale: ContentLocale,
    info: InterpolatedInfo,
    subtitle: String,
    layouts: List<PhotoDecoration>,
    bookPageNumbers: ArrayList<Int>?,
    productInfo: ProductInfo
  ): Boolean {
    // The index is the position among layflat pages only: the third layflat page gets 2. The same
    // index is used for bookPageNumbers, so a shorter numbers list makes get throw for the later
    // pages.
    val bookPagesItems = layflatPages.mapIndexed { index, page ->
      val presentation = renderer.presentationOf(content, page)
      PageInfoFactory.buildPageSummary(
        identifier,
        page,
        page.layout.presentations.firstOrNull {
          OptionsBuilder.isDisplayedForProduct(productInfo, it)
        },
        index,
        maxPages,
        minDpi,
        title,
        locale,
        StringResources.page_number_panel_edition_book,
        template.defaultPageName.label,
        info,
        presentation,
        subtitle,
        null,
        layouts = layouts,
        availableShapes = template.availableShapes,
        availableAssets = template.availableAssets,
        cumulativeCountablePages = bookPageNumbers?.get(index),
        assetLoader = assetLoader,
        false
      )
    }
    // Returns whether the list changed, which is false for no layflat pages; buildContent ignores
    // the result.
    return pages.addAll(bookPagesItems)
  }
}
