/*
 * Turns a content's pages into the ordered list of PageItem rows for an editing screen. Only pages
 * whose layout display type is MONTH become page rows, and a title row built from the front cover
 * comes before them. buildContent fills one shared list in a fixed order: title row, page rows, an
 * optional tooltip, the item added by prependItem, and a trailing divider when the template has
 * event management. The kind passed to the constructor picks the title and page helpers used,
 * while the rest of the flow is the same for every kind.
 */
package app.album.options

import android.content.Context
import app.calendar.CalendarStrings
import app.checks.requirePresent
import app.custo5.PageInfoFactory
import app.custo5.PageItemUtils
import app.errors.CustoErrors
import app.page.DividerItem
import app.page.PageItem
import app.page.SinglePage
import app.page.VerticalDoublePage
import app.render.DocumentRenderer
import app.resources2.DrawableIds
import app.resources2.StringResources
import app.ui.compose4.formatPageTitle
import photos.ContentPageSource
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.DisplayType

// Kind 0 lists the month pages one by one; any other kind pairs them into vertical double pages.
class PageListBuilder(
    private val kind: Int,
    private val renderer: DocumentRenderer,
    private val optionsUseCase: OptionsBuilder,
    private val itemFactory: ContentPageSource,
    private val context: Context,
    private val template: CustoTemplate,
    private val key: String,
) : ContentRenderer {

    /**
     * Both branches call PageIndexer.indexOfPage with the same arguments, so the returned index
     * does not depend on kind.
     */
    override fun pageIndexOf(
        content: CustoContent,
        template: CustoTemplate,
        page: ContentPage,
    ): Int {
        return when (kind) {
            0 -> PageIndexer.indexOfPage(content, template, page)
            else -> PageIndexer.indexOfPage(content, template, page)
        }
    }

    override suspend fun buildContent(
        content: CustoContent,
        productInfo: ProductInfo,
        origin: String,
        imageLoader: List<Any?>,
        withTooltip: Boolean,
    ): List<PageItem> {
        // The front cover comes from the content itself, not from the filtered month pages, so it
        // never also appears as a page row.
        val frontCover = content.extractFirstPage(DisplayType.FRONT_COVER)
        // This check runs before anything is added to the list, so a content without a front cover
        // yields no partial list.
        requirePresent(CustoErrors.FRONT_COVER, frontCover)
        // The filter keeps the pages in allPages order. Pages of any other display type get no row
        // here.
        val pages = ArrayList(
            content
                .allPages
                .filter { it.layout.displayType == DisplayType.MONTH }
        )
        val list = ArrayList<PageItem>()
        val title = content.title
        val font = TextFont.fromIdentifier(template, content.titleFontKey)
        val startingDate = content.startingYearMonth
        val pageCount = content.extractPageCount(template)
        // The price is computed once from the template's minimum page count, quantity increment
        // and the counted pages. It is shared through interpolatedInfo by every row.
        val totalPrice = productInfo.getTotalPrice(template.minPages, template.quantityIncrement, pageCount)
        val interpolatedInfo =
          InterpolatedInfo(title, font, startingDate, totalPrice)
        // This value is computed once and passed only to the title row.
        val shouldAnimateForward = frontCover.containsTitle(content)
        when (kind) {
            0 -> {
                addCoverPage(
                    list,
                    key,
                    content,
                    frontCover,
                    shouldAnimateForward,
                    interpolatedInfo,
                    origin,
                    imageLoader,
                    productInfo,
                )
                // This list may be null. When it is not null, addPages reads it by each page's
                // index, so it must have at least as many entries as there are month pages.
                val list2 = PageLayoutUtils.cumulativeCountablePages(pages, content, template)?.let { ArrayList(it) }
                addPages(
                    list,
                    key,
                    content,
                    pages,
                    interpolatedInfo,
                    origin,
                    imageLoader,
                    list2,
                    productInfo,
                )
            }

            else -> {
                addMonthPage(
                    list,
                    key,
                    content,
                    frontCover,
                    shouldAnimateForward,
                    interpolatedInfo,
                    origin,
                    imageLoader,
                    productInfo,
                )
                addPageItems(
                    list,
                    key,
                    content,
                    pages,
                    interpolatedInfo,
                    origin,
                    imageLoader,
                    productInfo,
                )
            }
        }
        // The tooltip is added after the page rows and before prependItem runs, so it sees the
        // full list of pages.
        if (withTooltip) {
            PageItemUtils.addTooltipItem(
                list,
                context,
                template.pagesByLine,
                content,
                template
            )
        }
        // The options are built on every call and are used only by the prependItem step.
        val options = optionsUseCase.buildOptions()
        PageItemUtils.prependItem(
            list,
            context,
            key,
            template,
            content,
            productInfo,
            options,
        )
        // The divider is added last, so it follows every other item in the list.
        if (template.hasEventManagement()) {
            list.add(DividerItem)
        }
        return list
    }

    /**
     * Builds the single title row from the front cover. Its presentation is the first one in the
     * cover layout that OptionsBuilder.isAvailable accepts for the product, or null when none is
     * accepted.
     */
    private suspend fun addCoverPage(
        list1: MutableList<PageItem>,
        key: String,
        content: CustoContent,
        frontCover: ContentPage,
        shouldAnimateForward: Boolean,
        interpolatedInfo: InterpolatedInfo,
        origin: String,
        imageLoader: List<Any?>,
        productInfo: ProductInfo,
    ) {
        val header = renderer.buildHeader(content, frontCover)
        val definition = frontCover.layout.presentations.firstOrNull {
            OptionsBuilder.isAvailable(productInfo, it)
        }
        list1.add(
            PageInfoFactory.TITLE_PAGE.titlePageItem(
                key,
                frontCover,
                definition,
                null,
                shouldAnimateForward,
                template.minDpi,
                content.title,
                content.locale,
                interpolatedInfo,
                header,
                origin,
                CalendarStrings.calendar_title_placeholder,
                imageLoader,
                template.availableShapes,
                template.availableAssets,
                itemFactory,
            )
        )
    }

    /**
     * Same steps as addCoverPage. The only difference is that the title placeholder comes from
     * StringResources instead of CalendarStrings.
     */
    private suspend fun addMonthPage(
        list1: MutableList<PageItem>,
        key: String,
        content: CustoContent,
        frontCover: ContentPage,
        shouldAnimateForward: Boolean,
        interpolatedInfo: InterpolatedInfo,
        origin: String,
        imageLoader: List<Any?>,
        productInfo: ProductInfo,
    ) {
        val header = renderer.buildHeader(content, frontCover)
        val definition = frontCover.layout.presentations.firstOrNull {
            OptionsBuilder.isAvailable(productInfo, it)
        }
        list1.add(
            PageInfoFactory.TITLE_PAGE.titlePageItem(
                key,
                frontCover,
                definition,
                null,
                shouldAnimateForward,
                template.minDpi,
                content.title,
                content.locale,
                interpolatedInfo,
                header,
                origin,
                StringResources.calendar_title_placeholder,
                imageLoader,
                template.availableShapes,
                template.availableAssets,
                itemFactory,
            )
        )
    }

    /**
     * This loop needs no index: topPage alternates between holding a page and null. For pages p1
     * to p5, the loop makes (p1,p2) and (p3,p4). p5 is left in topPage when the loop ends and gets
     * no row, so an odd page count drops the last page. The Boolean result is false when there are
     * fewer than two pages, because no items are added then.
     */
    private suspend fun addPageItems(
        list: MutableList<PageItem>,
        key: String,
        content: CustoContent,
        pages: List<ContentPage>,
        interpolatedInfo: InterpolatedInfo,
        origin: String,
        imageLoader: List<Any?>,
        productInfo: ProductInfo,
    ): Boolean {
        // Pair consecutive pages as the top and bottom of one double page
        var state = WipPages(null, emptyList())
        for (page in pages) {
            val top = state.topPage
            state = if (top == null) {
                WipPages(page, state.allPages)
            } else {
                val newPageItem = DoublePage(top, page)
                WipPages(null, state.allPages + newPageItem)
            }
        }
        val doublePages = state.allPages

        val list2 = ArrayList<VerticalDoublePage>(
            doublePages.size
        )
        for ((index, doublePage) in doublePages.withIndex()) {
            // The title shown for the pair is taken from the bottom page only.
            val bottomTitle = formatPageTitle(doublePage.bottomPage)
            val tnl = renderer.buildHeader(content, doublePage.topPage)
            val dropIcon = DrawableIds.ic_drop_24
            // Only the bottom header gets the drop icon. The top header is built without one.
            val bnl = renderer.buildHeader(content, doublePage.bottomPage, dropIcon)
            // Presentations here are chosen through PageLayoutUtils.findPresentation with the
            // options builder. The single-page path instead filters with
            // OptionsBuilder.isAvailable.
            val topDefinition = with(PageLayoutUtils) { doublePage.topPage.findPresentation(optionsUseCase, productInfo) }
            val bottomDefinition = with(PageLayoutUtils) { doublePage.bottomPage.findPresentation(optionsUseCase, productInfo) }
            val item = PageInfoFactory.VERTICAL_DOUBLE_PAGE.verticalDoublePageItem(
                key,
                doublePage.topPage,
                topDefinition,
                doublePage.bottomPage,
                bottomDefinition,
                (index * 2) + 1,
                template.minDpi,
                content.title,
                content.locale,
                StringResources.page_number_panel_edition_book,
                template.defaultPageName.value,
                interpolatedInfo,
                tnl,
                bnl,
                origin,
                bottomTitle,
                imageLoader,
                template.availableShapes,
                template.availableAssets,
                itemFactory,
            )
            list2.add(item)
        }
        // Rows are collected in a local list and appended in one call, after the title row that
        // buildContent has already added.
        return list.addAll(list2)
    }


    /**
     * Adds one SinglePage row per month page, passing a zero-based index. This differs from the
     * 1-based numbers used by the double-page path.
     */
    private suspend fun addPages(
        list: MutableList<PageItem>,
        key: String,
        content: CustoContent,
        pages: List<ContentPage>,
        interpolatedInfo: InterpolatedInfo,
        origin: String,
        imageLoader: List<Any?>?,
        list4: ArrayList<Int>?,
        productInfo: ProductInfo,
    ): Boolean {

        val list2 = ArrayList<SinglePage>(
            pages.size
        )
        for ((index, page) in pages.withIndex()) {
            val nl = formatPageTitle(page)
            val header = renderer.buildHeader(content, page)
            // The presentation is null when the product accepts none of the page layout's
            // presentations.
            val definition = page.layout.presentations.firstOrNull {
                OptionsBuilder.isAvailable(productInfo, it)
            }
            val item = PageInfoFactory.SINGLE_PAGE.pageItem(
                key,
                page,
                definition,
                index,
                template.maxPages,
                template.minDpi,
                content.title,
                content.locale,
                CalendarStrings.page_number_panel_edition_book,
                nl,
                interpolatedInfo,
                header,
                origin,
                nl,
                imageLoader,
                template.availableShapes,
                template.availableAssets,
                list4?.get(index),
                itemFactory,
                false
            )
            list2.add(item)
        }
        // Returns false only when the pages list is empty.
        return list.addAll(list2)
    }


}
