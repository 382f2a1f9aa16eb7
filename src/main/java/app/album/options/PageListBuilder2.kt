/*
 * Builds the list of page items for a product. buildContent first computes price and title data,
 * then has addPageOptionsTo map each content page to a summary through the document renderer and
 * PageInfoFactory. After that it appends the page count and label items and, when modifying, a
 * tooltip, and it calls prependItem last with freshly built options. pageIndexOf delegates to
 * PageIndexer, and the builder passes itself into PageIndexer.isOddPagePosition, so odd positions
 * are judged by that same index.
 */
package app.album.options

import android.content.Context
import app.page.PageItem
import app.page.SinglePage
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import renderer.DocumentRenderer
import app.custo5.PageInfoFactory
import app.custo5.PageItemUtils
import photos.ContentPageSource
import pagesource.DefaultContentPageSource

internal class PageListBuilder2(
  private val quantity: Int,
  private val pageLayoutMapper: DocumentRenderer,
  private val optionsUseCase: OptionsBuilder,
  imageLoader: DefaultContentPageSource,
  private val context: Context,
  private val template: CustoTemplate,
  private val templateName: String
) : ContentRenderer {

    /**
     * Kept under the ContentPageSource type, which is the type handed to each page summary.
     */
    private val imageLoader: ContentPageSource = imageLoader
    
    override suspend fun buildContent(
        content: CustoContent,
        productInfo: ProductInfo,
        colorCode: String,
        documentRenderInfo: List<MobileFrameTypeArray>?,
        isModification: Boolean,
    ): List<PageItem> {
        val pages: List<ContentPage> = content.allPages
        // The template's page count for this content, reused by the count and label items below.
        val coefficient: Int = content.extractPageCount(template)
    
        // Holds the title, the title font resolved from the template, the start year-month and the
        // total price at the current page count.
        val info = InterpolatedInfo(
          content.title,
          TextFont.fromIdentifier(template, content.titleFontKey),
          content.startingYearMonth,
          productInfo.getTotalPrice(
            template.minPages,
            template.quantityIncrement,
            content.extractPageCount(template)
          )
        )
        
        // Items go in by call order: page summaries, then the count item, the label and the
        // optional tooltip, with prependItem called last.
        val result = ArrayList<PageItem>()

        // The cumulative page numbers may be null, and then every summary gets a null page number.
        addPageOptionsTo(
          result = result,
          templateName = templateName,
          content = content,
          pages = pages,
          info = info,
          productColor = colorCode,
          renderInfo = documentRenderInfo,
          cumulativePages = PageLayoutUtils.cumulativeCountablePages(
            pages = pages, content = content, template = template),
          productInfo = productInfo,
        )
        PageItemUtils.addPageItem(
          result = result,
          pageTitle = template.defaultPageName,
          min = template.minPages,
          max = template.maxPages,
          contentCoefficient = coefficient,
          packType = template.type,
          quantityIncrement = template.quantityIncrement,
          pageOrderType = template.orderedBy,
        )
        PageItemUtils.addPageLabel(
          result = result,
          title = template.defaultPageName,
          min = template.minPages,
          max = template.maxPages,
          contentCoefficient = coefficient,
          packType = template.type,
          quantityIncrement = template.quantityIncrement,
        )
        // The tooltip item is added only when modifying content.
        if (isModification) {
          PageItemUtils.addTooltipItem(
            mutableList = result,
            context = context,
            pagesByLine = template.pagesByLine,
            custoContent = content,
            template = template
          )
        }

        // Options are built on each call and are handed only to prependItem.
        val options = optionsUseCase.buildOptions()
        PageItemUtils.prependItem(
          mutableList = result,
          context = context,
          templateName = templateName,
          template = template,
          custoContent = content,
          productInfo = productInfo,
          options = options,
        )
        return result
    }
  
    /**
     * Also reached through isOddPagePosition, which receives this builder as its renderer.
     */
    override fun pageIndexOf(
      content: CustoContent,
      template: CustoTemplate,
      page: ContentPage
    ): Int = PageIndexer.indexOfPage(content, template, page)
    
    private suspend fun addPageOptionsTo(
      result: MutableList<PageItem>,
      templateName: String,
      content: CustoContent,
      pages: List<ContentPage>,
      info: InterpolatedInfo,
      productColor: String,
      renderInfo: List<MobileFrameTypeArray>?,
      cumulativePages: List<Int>?,
      productInfo: ProductInfo,
    ) {
      // Makes one summary per page, in list order, whatever the template's order setting.
      val singlePages: List<SinglePage> = pages.mapIndexed { index, page ->
        val pageItem = pageLayoutMapper.toPageItem(
          page = content,
          currentPage = page,
        )
        // Ascending order counts the pages from the end of the list
        val rawPageIndex: Int = when (template.orderedBy) {
          // With 5 pages, index 0 gives 4 and index 4 gives 0.
          CustoTemplate.OrderedBy.ADDITION_ASC -> pages.size - index - 1
          // Descending keeps the list index unchanged.
          CustoTemplate.OrderedBy.ADDITION_DESC -> index
        }
        // The layout is the first presentation displayed for this product, or null if none.
        // pageNumber reads cumulativePages at the order-adjusted index, pageCount is the template
        // maximum rather than the actual count, and usedPicture is always null.
        PageInfoFactory.buildPageSummary(
          templateName = templateName,
          page = page,
          layout = page.layout.presentations.firstOrNull { layout ->
            OptionsBuilder.isDisplayedForProduct(productInfo, layout)
          },
          pageIndex = rawPageIndex,
          pageCount = template.maxPages,
          productDefaultMinimumDPI = template.minDpi,
          productName = content.title,
          productLocale = content.locale,
          productQuantity = quantity,
          productPageTitle = template.defaultPageName.singular,
          interpolatedInfo = info,
          aspect = pageItem,
          color = productColor,
          usedPicture = null,
          renderInfo = renderInfo,
          availableShapes = template.availableShapes,
          availableAssets = template.availableAssets,
          pageNumber = cumulativePages?.get(rawPageIndex),
          imageLoader = imageLoader,
          isOddItem = PageIndexer.isOddPagePosition(this, content, template, page),
        )
      }
      // Summaries are added after anything already in result.
      result.addAll(singlePages)
    }
}
