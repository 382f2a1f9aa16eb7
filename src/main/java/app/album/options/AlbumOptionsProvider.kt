/*
 * Builds the ordered list of page items that an album editor shows for one piece of content and
 * its template. It first pulls the front cover, optional spine and front matter, and single pages
 * out of the content. It then adds a cover item, followed by one spread item for each pair of
 * consecutive single pages, using the renderer's edition menus and the shared image loader. The
 * count, marker, label and optional tooltip items are added only after insertSeparators has run
 * over the list. Finally prependItem is called with the options from OptionsBuilder.
 */
package app.album.options

import android.content.Context

import api.MissingApiFieldMessage

import app.custo5.PageInfoFactory
import custo.addLayoutMarker
import custo.addPageItem
import custo.addPageLabel
import custo.addTooltipItem
import custo.insertSeparators
import custo.prependItem
import app.page.PageItem
import resources.R
import validation.requireApiField

import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType

import photos.ContentPageSource
import photos.FutureImagePromise
import app.album.options.ContentRenderer

internal class AlbumOptionsProvider(
    private val context: Context,
    private val templateId: String,
    private val template: CustoTemplate,
    private val optionsUseCase: OptionsBuilder,
    private val renderer: ContentRenderer,
    imageLoader: ContentPageSource
) : PageItemsProvider {

    /**
     * Typed as FutureImagePromise, which compiles only because a ContentPageSource can be assigned
     * to it; this same instance goes to the cover item and to every spread item.
     */
    private val imageLoader: FutureImagePromise = imageLoader

    @Suppress("LongParameterList")
    override suspend fun buildContent(
        content: CustoContent,
        productInfo: ProductInfo,
        photoAlbum: String,
        shapes: List<Int>,
        isTooltipDisplayed: Boolean
    ): List<PageItem> {

        // Computed once and reused by the page count, layout marker and page label items below.
        val countablePages: Int = content.extractPageCount(template)

        val frontCover = content.extractFirstPage(DisplayType.FRONT_COVER)
        // The front cover is required; after this check it is used without null handling, unlike
        // spine and frontMatter.
        requireApiField(MissingApiFieldMessage.FRONT_COVER, frontCover)

        val spine = content.extractFirstPage(DisplayType.SPINE)

        val frontMatter = content.extractFirstPage(DisplayType.SINGLE_FRONT_MATTER)

        // Only SINGLE_PAGE pages become spreads, so cover, spine and front matter pages never
        // appear in a pair.
        val singlePages = content.allPages
                .filter { it.layout.displayType == DisplayType.SINGLE_PAGE }

        val options: MutableList<PageItem> = mutableListOf()

        val frontCoverHasTitle = frontCover.containsTitle(content)
        // A missing spine or front matter counts as having no title.
        val spineHasTitle = spine?.containsTitle(content) ?: false
        val frontMatterHasTitle = frontMatter?.containsTitle(content) ?: false
        // True if any of the three pages holds the title; for example, a cover without a title, no
        // spine and a front matter with the title gives true.
        val isFullDocument = frontCoverHasTitle || spineHasTitle || frontMatterHasTitle

        // Shared by the cover item and every spread; the price comes from the template minimum,
        // the increment and the current page count.
        val interpolatedInfo = InterpolatedInfo(
            content.title,
            TextFont.fromIdentifier(template, content.titleFontKey),
            content.startingYearMonth,
            productInfo.getTotalPrice(
                template.minPages,
                template.quantityIncrement,
                content.extractPageCount(template)
            )
        )

        // The template's minDpi is passed to the factories as the image width.
        val width = template.minDpi

        appendTitleOption(
            options, templateId, content, frontCover, spine, isFullDocument,
            width, interpolatedInfo, photoAlbum, shapes, productInfo
        )

        // May be null, in which case the spreads get no zero-based page indices; otherwise it is
        // read at positions index * 2 and index * 2 + 1.
        val leftPageIndices = cumulativeCountablePages(singlePages, content, template)
        appendPagePairOptions(
            options, templateId, content, singlePages, width,
            interpolatedInfo, photoAlbum, shapes, leftPageIndices
        )

        // Runs after the cover and spread items are added, so the items appended below are outside
        // its pass.
        options.insertSeparators(template.type)

        options.addPageItem(
            actionName = template.defaultPageName,
            minPages = template.minPages,
            maxPages = template.maxPages,
            countablePageCount = countablePages,
            type = template.type,
            quantityIncrement = template.quantityIncrement,
            unit = template.orderedBy
        )

        options.addLayoutMarker(
            minPages = template.minPages,
            maxPages = template.maxPages,
            countablePageCount = countablePages,
            type = template.type,
            quantityIncrement = template.quantityIncrement

        )

        options.addPageLabel(
            actionName = template.defaultPageName,
            minPages = template.minPages,
            maxPages = template.maxPages,
            countablePageCount = countablePages,
            type = template.type,
            quantityIncrement = template.quantityIncrement

        )

        // The tooltip item is added only when the caller asks for it.
        if (isTooltipDisplayed) {
            options.addTooltipItem(
                context = context,
                pagesByLine = template.pagesByLine,
                content = content,
                template = template
            )
        }

        // Global options are built only after every page item exists, then handed to prependItem.
        val globalOptions = optionsUseCase.buildOptions()

        options.prependItem(
            context = context,
            templateId = templateId,
            template = template,
            content = content,
            productInfo = productInfo,
            globalOptions = globalOptions
        )

        return options
    }

    /**
     * Adds exactly one cover item; editedPresentation is the first front cover presentation that
     * OptionsBuilder allows for this product, or null when none matches.
     */
    @Suppress("LongParameterList")
    suspend fun appendTitleOption(
        options: MutableList<PageItem>,
        templateId: String,
        content: CustoContent,
        frontCover: ContentPage,
        spine: ContentPage?,
        isFullDocument: Boolean,
        width: Int,
        interpolatedInfo: InterpolatedInfo,
        photoAlbum: String,
        shapes: List<Int>,
        productInfo: ProductInfo
    ) {
        val editionMenu = renderer.createEditionMenuData(content, frontCover)
        options.add(
            PageInfoFactory.COVER.buildPageCollection(
                templateId = templateId,
                frontCover = frontCover,
                editedPresentation = frontCover.layout.presentations
                        .firstOrNull { OptionsBuilder.isDisplayedForProduct(productInfo, it) },
                spine = spine,
                isFullDocument,
                width,
                content.title,
                content.locale,
                interpolatedInfo,
                editionMenu,
                photoAlbum,
                R.string.album_title_placeholder,
                shapes,
                template.availableShapes,
                template.availableAssets,
                imageLoader
            )
        )
    }

    /**
     * Returns the result of addAll, which is false when there were fewer than two single pages and
     * no spread was added.
     */
    @Suppress("LongParameterList")
    suspend fun appendPagePairOptions(
        options: MutableList<PageItem>,
        templateId: String,
        content: CustoContent,
        singlePages: List<ContentPage>,
        width: Int,
        interpolatedInfo: InterpolatedInfo,
        photoAlbum: String,
        shapes: List<Int>,
        leftPageIndices: List<Int>?
    ): Boolean {
        return options.addAll(
            singlePages
                    // Pairs consecutive single pages into spreads; an unpaired last page is left out
                    .fold(DoublePageAccumulator(null, emptyList())) { acc, cp ->
                        val pendingPage = acc.pendingPage
                        // With pages A, B, C, D, E, the state alternates: A waits, (A, B) is
                        // added, C waits, (C, D) is added, and E is left as pending.
                        if (pendingPage == null) {
                            DoublePageAccumulator(cp, acc.pairs)
                        } else {
                            DoublePageAccumulator(null, acc.pairs + DoublePage(pendingPage, cp))
                        }
                    }
                    .pairs
                    .mapIndexed { index, dp ->
                        val leftPageEditionMenu = renderer.createEditionMenuData(
                                content, dp.leftPage
                        )

                        val rightPageEditionMenu = renderer.createEditionMenuData(
                                content, dp.rightPage
                        )

                        // rightPageIndex counts spreads from zero without the cover, so spread 0
                        // gets 1 and spread 2 gets 5. leftPageIndices must then hold at least two
                        // entries per spread, or get throws. Only BOOK_HORIZONTAL_SPIRAL templates
                        // get a page number panel.
                        PageInfoFactory.SPREAD.buildPageSpread(
                            templateId = templateId,
                            leftPage = dp.leftPage,
                            rightPage = dp.rightPage,
                            rightPageIndex = index * 2 + 1,
                            imageWidth = width,
                            title = content.title,
                            locale = content.locale,
                            pageNumberTranslation = R.string.page_number_panel_edition_book,
                            pageLabel = template.defaultPageName.value,
                            interpolatedInfo = interpolatedInfo,
                            leftBottomMenu = leftPageEditionMenu,
                            rightBottomMenu = rightPageEditionMenu,
                            photoAlbum = photoAlbum,
                            shapes = shapes,
                            availableShapes = template.availableShapes,
                            availableAssets = template.availableAssets,
                            leftPageZeroBasedIndex = leftPageIndices?.get(index * 2),
                            rightPageZeroBasedIndex = leftPageIndices?.get(index * 2 + 1),
                            hasPageNumberPanel = template.type == CustoType.BOOK_HORIZONTAL_SPIRAL,
                            imageLoader = imageLoader
                        )
                    }
        )
    }

    /**
     * Delegates to PageIndexer with the template that is passed in, not the one held by this
     * provider.
     */
    override fun pageIndexOf(
        content: CustoContent,
        template: CustoTemplate,
        page: ContentPage
    ): Int =
            PageIndexer.indexOfPage(content, template, page)

}
