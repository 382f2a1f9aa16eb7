/*
 * Builds the ordered list of editor screen items for one customization from its content, template
 * and product pricing. buildContent computes the shared title, font, start month and total price
 * once, then appends items to one mutable list: an envelope pair, an optional add-pictures chip,
 * one item per print page, a trailing call to action picked by template rules, and an optional
 * tooltip. It finally passes the list to PageItemUtils.prependItem with freshly built options.
 * addEnvelopeItems and addPageItems append into that same list, so the order of calls in
 * buildContent sets the order of items on screen.
 */
package app.album.options

import android.content.Context

import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType

import app.page.AddMorePhotosListItemData
import app.page.ChipItem
import app.page.Envelope
import app.page.FillPocketListItemData
import app.page.PageLayoutData
import app.page.TopAddPhotosItem

import app.photo.PhotoQualityChecker
import app.custo5.PageContentBuilder
import app.custo5.PageInfoFactory
import app.custo5.PageItemUtils
import app.editor.compose.AppUiHelpers
import app.fentezo.ui.toPersistentSet
import app.resources3.DrawableResources
import app.resources3.StringResources
import photos.ContentPageSource
import photos.ContentPageSourceImpl

/**
 * Holds the template, its key and the display DPI for the whole build; page previews come from
 * previewUseCase and the options item from optionsUseCase.
 */
class CustoItemListBuilder(
    private val displayDpi: Int,
    private val previewUseCase: DocumentRenderer,
    private val optionsUseCase: OptionsBuilder,
    renderer: ContentPageSourceImpl,
    private val context: Context,
    private val template: CustoTemplate,
    private val templateKey: String
) : ContentRenderer {

    /**
     * Kept as the ContentPageSource interface even though the constructor takes the concrete
     * implementation; the page builders and the quality checker receive it as the source for page
     * content.
     */
    private val renderer: ContentPageSource = renderer

    /**
     * Uses the template passed as an argument, not the constructor field it shadows.
     */
    override fun pageIndexOf(
        content: CustoContent,
        template: CustoTemplate,
        page: ContentPage
    ): Int = PageIndexer.indexOfPage(content, template, page)

    override suspend fun buildContent(
        content: CustoContent,
        insets: ProductInfo,
        pageIdentifier: String,
        failedPhotoIds: List<String>,
        removeUnavailableMedias: Boolean
    ): List<Any> {
        val result = mutableListOf<Any>()

        // Built once and shared by the envelope and page items. The total price comes from the
        // template's minimum pages, its quantity increment and the current page count.
        val interpolatedInfo = InterpolatedInfo(
            content.title,
            TextFont.fromIdentifier(template, content.titleFontKey),
            content.startingYearMonth,
            insets.getTotalPrice(
                template.minPages,
                template.quantityIncrement,
                content.extractPageCount(template)
            )
        )

        // Is false when there is no countable page, because a null result fails the "== true"
        // check.
        val firstCountable = content.countablePages(template).firstOrNull()
        val isSinglePrintOnly = firstCountable?.isSingleEmptyPrint(content, template) == true
        // Runs before the chip and page items, so the envelope item comes first in the list.
        addEnvelopeItems(result, templateKey, content, interpolatedInfo, failedPhotoIds, pageIdentifier, insets)

        val pageCount = content.extractPageCount(template)
        // The chip is shown for subscription templates or above 10 pages. It stays enabled with no
        // page cap, below the cap, or when any page still has empty photo slots. For example, 15
        // pages with maxPages 15 and every slot filled disables it, while 12 pages enables it.
        if (template.hasSubscription || pageCount > 10) {
            val maxPages = template.maxPages
            result.add(ChipItem(
                StringResources.add_pictures_button,
                (maxPages == null || pageCount < maxPages ||
                    content.allPages.any { it.emptyPhotoSlots.isNotEmpty() })
            ))
        }
        // Only PRINT pages become page items; the envelope pages were handled above.
        val pages = content.allPages.filter { it.layout.displayType == DisplayType.PRINT }
        // Indexed by contentPageIndex inside addPageItems, so it must have an entry for each
        // position it is asked for.
        val accumulatedCountablePages = cumulativeCountablePages(pages, content, template)
        addPageItems(result, templateKey, content, pages, pageCount, interpolatedInfo, pageIdentifier, failedPhotoIds, accumulatedCountablePages, insets, isSinglePrintOnly)
        // A single empty print gets no trailing call to action.
        if (!isSinglePrintOnly) {
            val maxPages = template.maxPages
            // Branches are tried in order and the first match wins, so pack templates never reach
            // the envelope or fallback cases.
            when {
                // For pack templates, the item is added only while below maxPages. The subtitle
                // names the pack size only while below minPages: with increment 4, minPages 8 and
                // 4 pages, it shows "4" with the pack and base prices.
                template.quantityIncrement > 1 -> {
                    val pageType = template.getDefaultPageName(true)
                    if (maxPages == null || pageCount < maxPages) {
                        result.add(
                            AddMorePhotosListItemData(
                                context.getString(StringResources.filled_pack_page_cell_title, pageType),
                                if (pageCount < template.minPages)
                                    context.getString(
                                        StringResources.filled_pack_page_cell_subtitle,
                                        template.quantityIncrement.toString(),
                                        pageType,
                                        insets.additionalPackPrice,
                                        insets.basePrice
                                    )
                                else context.getString(
                                    StringResources.filled_pack_add_photos_cell_subtitle,
                                    insets.additionalPackPrice,
                                    insets.basePrice
                                )
                            )
                        )
                    }
                }
                // Covers fixed-size print templates that have an envelope. The remaining count is
                // minPages minus pageCount, so minPages 10 with 7 pages gives 3.
                template.type == CustoType.PRINT &&
                        template.minPages == template.maxPages &&
                        template.maxPages != null &&
                        content.hasEnvelope() -> {
                    result.add(
                        FillPocketListItemData(
                            template.defaultPageName.singular,
                            template.defaultPageName.plural,
                            (maxPages == null || pageCount < maxPages) ||
                                    content.allPages.any { it.emptyPhotoSlots.isNotEmpty() },
                            template.minPages - pageCount,
                            template.minPages
                        )
                    )
                }
                // Subscription and envelope templates get no trailing item.
                template.hasSubscription || template.quantityIncrement > 1 || content.hasEnvelope() -> Unit
                else -> {
                    // Falls back to the generic plural string when the template has no plural page
                    // name.
                    val printsText = template.defaultPageName.plural ?: context.getString(StringResources.prints_plural)
                    val mainPrintCount = content.extractPageCount(template)

                    // The button reads "add more photos" once the content uses more than one
                    // photo. It stays enabled while there is no cap or the count is below it.
                    result.add(
                        TopAddPhotosItem(
                            if (mainPrintCount < template.minPages) {
                                context.getString(
                                    StringResources.add_print_block_title,
                                    printsText
                                )
                            } else {
                                context.getString(
                                    StringResources.add_print_block_title_complete
                                )
                            },
                            if (mainPrintCount < template.minPages) {
                                context.getString(
                                    StringResources.add_print_block_message,
                                    template.minPages.toString(),
                                    printsText,
                                )
                            } else {
                                // Once the minimum is reached, there is no message.
                                null
                            },
                            context.getString(
                                if (content.custoPhotoIds().size > 1)
                                    StringResources.add_more_photos_button
                                else StringResources.add_pictures_button
                            ),
                            (maxPages == null || mainPrintCount < maxPages),
                        )
                    )
                }
            }
        }
        // The tooltip item is added only when the caller asks to remove unavailable media.
        if (removeUnavailableMedias) {
            PageItemUtils.addTooltipItem(result, context, template.pagesByLine, content, template)
        }
        // Runs after every other item has been added, with options built fresh on each call.
        PageItemUtils.prependItem(result, context, templateKey, template, content, insets, optionsUseCase.buildOptions())
        return result
    }

    // Adds the envelope item only when the content has both a front and a back envelope page.
    suspend fun addEnvelopeItems(
        result: MutableList<Any>,
        templateKey: String,
        content: CustoContent,
        interpolatedInfo: InterpolatedInfo,
        failedPhotoIds: List<String>,
        pageIdentifier: String,
        insets: ProductInfo
    ) {
        val frontEnvelope = content.extractFirstPage(DisplayType.FRONT_ENVELOPE) ?: return
        val backEnvelope = content.extractFirstPage(DisplayType.BACK_ENVELOPE) ?: return
        // Envelopes render at the template's minimum DPI, not at displayDpi; the back page passes
        // the same value directly.
        val envelopeDpi = template.minDpi

        val frontPage = PageContentBuilder.buildPage(
            templateKey,
            frontEnvelope,
            envelopeDpi,
            content.title,
            content.locale,
            interpolatedInfo,
            true,
            template.availableShapes,
            template.availableAssets,
            renderer
        )
        val frontPreview = previewUseCase.buildPagePreview(content, frontEnvelope)
        // Envelope sides use index 0 and an empty label. Quality is checked against minDpi, and
        // the side is selected when its identifier equals pageIdentifier.
        val front = PageLayoutData(
            frontPage,
            0,
            "",
            PhotoQualityChecker.isPageQualitySufficient(renderer, frontEnvelope, template.minDpi),
            frontPreview.toolsData,
            frontEnvelope.identifier == pageIdentifier,
        )
        // Takes the first presentation that is displayed for this product and converts it for the
        // UI. The value is null when none matches.
        val underFront = frontEnvelope.layout.presentations.firstOrNull { OptionsBuilder.isDisplayedForProduct(insets, it) }?.let { AppUiHelpers.toPresentation(it) }
        // Keeps only the failed photo IDs that appear on the front page, so each side reports its
        // own failures.
        val frontFailedIds = failedPhotoIds.filter { frontPage.pictureIds.contains(it) }.toPersistentSet()

        // Mirrors the front side step by step for the back envelope page.
        val backPage = PageContentBuilder.buildPage(
            templateKey,
            backEnvelope,
            template.minDpi,
            content.title,
            content.locale,
            interpolatedInfo,
            true,
            template.availableShapes,
            template.availableAssets,
            renderer
        )
        val backPreview = previewUseCase.buildPagePreview(content, backEnvelope)
        val back = PageLayoutData(
            backPage,
            0,
            "",
            PhotoQualityChecker.isPageQualitySufficient(renderer, backEnvelope, template.minDpi),
            backPreview.toolsData,
            backEnvelope.identifier == pageIdentifier,
        )
        val underBack = backEnvelope.layout.presentations.firstOrNull { OptionsBuilder.isDisplayedForProduct(insets, it) }?.let { AppUiHelpers.toPresentation(it) }
        val backFailedIds = failedPhotoIds.filter { backPage.pictureIds.contains(it) }.toPersistentSet()
        // Both sides go into one Envelope item rather than two list entries.
        result.add(
            Envelope(
                front,
                underFront,
                frontFailedIds,
                back,
                underBack,
                backFailedIds,
            )
        )
    }

    /**
     * Returns the addAll result, which is true only when pages is non-empty; buildContent ignores
     * it.
     */
    suspend fun addPageItems(
        result: MutableList<Any>,
        templateKey: String,
        content: CustoContent,
        pages: List<ContentPage>,
        pagesCounter: Int,
        interpolatedInfo: InterpolatedInfo,
        pageIdentifier: String,
        failedPhotoIds: List<String>,
        accumulatedCountablePages: List<Int>?,
        insets: ProductInfo,
        isSinglePrintOnly: Boolean
    ): Boolean {
        return result.addAll(
            pages.mapIndexed { index, page ->
                val contentPageIndex = when (template.orderedBy) {
                    // ADDITION_ASC reverses positions: with 5 pages, index 0 maps to 4 and index 4
                    // maps to 0. ADDITION_DESC keeps the list order.
                    CustoTemplate.OrderedBy.ADDITION_ASC -> pages.size - index - 1
                    CustoTemplate.OrderedBy.ADDITION_DESC -> index
                }
                // Each page's preview gets the single-print flag and a brush icon.
                val pagePreview = previewUseCase.buildPagePreview(content, page, isSinglePrintOnly, DrawableResources.ic_brush_line_24)
                // Unlike the envelope, the matching presentation is passed raw. The cumulative
                // count is looked up at the reordered position, and get throws if that list is
                // shorter than the position. Odd-page placement is decided by PageIndexer, with
                // this builder passed as the renderer.
                PageInfoFactory.instance.buildQuantifiedPage(
                    templateKey,
                    page,
                    page.layout.presentations.firstOrNull { OptionsBuilder.isDisplayedForProduct(insets, it) },
                    contentPageIndex,
                    template,
                    content.title,
                    content.locale,
                    displayDpi,
                    interpolatedInfo,
                    pagesCounter,
                    pagePreview,
                    pageIdentifier,
                    failedPhotoIds,
                    accumulatedCountablePages?.get(contentPageIndex),
                    renderer,
                    PageIndexer.isOddPagePosition(this, content, template, page),
                    isSinglePrintOnly
                )
            }
        )
    }
}
