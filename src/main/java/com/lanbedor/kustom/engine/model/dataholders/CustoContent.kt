/*
 * Holds the ordered pages of a customizable product in the mutable allPages list, which every
 * method reads and the add methods change in place. New pages go before or after a reference page,
 * depending on the template's ordering. Layouts for new pages come from
 * template.getCompatibleLayouts. That is either the configured default layout, or a JSON deep copy
 * of the latest page layout of the same page type, keeping its color and fonts. Counting keeps
 * only pages whose display type fits the product type, and can reduce linked pages to one page per
 * group; photo, video and event lookups flatten data across all pages.
 */
package com.lanbedor.kustom.engine.model.dataholders

import kotlinx.coroutines.Dispatchers
import serialization.GsonProvider
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageCreationConfig
import com.lanbedor.shared.custo.model.PageType
import java.time.YearMonth
import kotlinx.coroutines.withContext
import photos.ContentPageSource

class CustoContent(
    val id: String,
    var title: String,
    var titleFontKey: String?,
    val allPages: MutableList<ContentPage>,
    val locale: ContentLocale,
    var startingYearMonth: YearMonth?
) {

    class ContentLayoutWithDisplayName(
        val contentLayout: ContentLayout,
        val displayName: String
    )

    /**
     * Inserts right after the page with pageId, or appends when pageId is null or not found; e.g.
     * with [A, B, C] and pageId B, the index is 1 and the pages land at 2, giving [A, B, new, C].
     */
    private fun addPagesAfter(pages: List<ContentPage>, pageId: String?) {
        val indexOfEditingPage = pageId?.let { id ->  allPages.indexOfFirst { it.identifier == id } } ?: -1

        if (indexOfEditingPage == -1) {
            allPages.addAll(pages)
        } else {
            allPages.addAll(indexOfEditingPage + 1, pages)
        }
    }

    // Deep-copies the matching available layout through JSON and carries over the color and fonts of the last layout
    private suspend fun copyPageLayout(lastLayout: ContentLayout, availablePageLayouts: List<ContentLayout>): ContentLayout {
        // The JSON round trip yields an instance separate from the template's layout, so later
        // edits don't touch the template; first() throws NoSuchElementException if no available
        // layout shares the last layout's identifier.
        val layout = GsonProvider.fromJson(GsonProvider.toJson(availablePageLayouts.first { it.identifier == lastLayout.identifier }), ContentLayout::class.java)
        layout.colorKey = lastLayout.colorKey
        // Fonts are matched by position among editable text slots only, so the copy needs no more
        // editable slots than the last layout has.
        val lastLayoutFonts = lastLayout.textSlots.filterIsInstance<ContentTextSlot.Editable>().map { it.content.font }.toMutableList()
        val currentLayoutEditableTextSlots = layout.textSlots.filterIsInstance<ContentTextSlot.Editable>().toMutableList()
        currentLayoutEditableTextSlots.forEachIndexed { i, contentTextSlot -> contentTextSlot.content.font = lastLayoutFonts[i] }
        return layout
    }

    private fun extractMuralCountablePages(custoTemplate: CustoTemplate): List<ContentPage> =
        allPages.filter { page ->
            page.layout.displayType == DisplayType.MURAL
        }.filterLinkedPages(custoTemplate)

    private fun extractPrintCountablePages(custoTemplate: CustoTemplate): List<ContentPage> =
        allPages.filter { page ->
            page.layout.displayType == DisplayType.PRINT
        }.filterLinkedPages(custoTemplate)

    /**
     * With linkInContent, only a page whose identifier equals the first of its own linked
     * identifiers is kept, so each linked group counts once through its leading page; pages with
     * null links are dropped.
     */
    private fun List<ContentPage>.filterLinkedPages(custoTemplate: CustoTemplate) =
        if (custoTemplate.contentPageConfiguration.linkInContent) {
            filter { page -> page.identifier == page.linkedPageIdentifiers?.firstOrNull() }
        } else {
            this
        }

    private suspend fun getLayout(availablePageLayouts: List<ContentLayout>, pageConfig: PageCreationConfig, useLastLayout: Boolean): ContentLayout {
        if (useLastLayout) {
            // A null result means no page of this type exists yet, so the default lookup below is
            // used.
            val lastLayout = lastPageLayout(pageConfig.pageType, availablePageLayouts)
            if (lastLayout != null) {
                return lastLayout
            }
        }
        // Falls back to the first compatible layout when the default id isn't among them; first()
        // throws if the list is empty.
        return availablePageLayouts.firstOrNull { it.identifier == pageConfig.defaultLayoutId } ?: availablePageLayouts.first()
    }

    private suspend fun lastPageLayout(pageType: PageType, availablePageLayouts: List<ContentLayout>): ContentLayout? {
        // Picks the last matching page by list position, which is not necessarily the most
        // recently added page.
        val lastLayout = allPages.map { it.layout }.lastOrNull { it.pageType == pageType }
        if (lastLayout != null) {
            return copyPageLayout(lastLayout, availablePageLayouts)
        } else {
            return null
        }
    }

    private suspend fun PageCreationConfig.toContentLayout(template: CustoTemplate, useLastLayout: Boolean): ContentLayoutWithDisplayName {
        val availablePageLayouts = template.getCompatibleLayouts(this@CustoContent, pageType)
        val contentLayout = getLayout(availablePageLayouts, this,  useLastLayout)
        return ContentLayoutWithDisplayName(contentLayout, displayName)
    }


    /**
     * ADDITION_ASC inserts before the reference page and ADDITION_DESC after it; any other
     * ordering leaves allPages unchanged.
     */
    fun addPages(pages: List<ContentPage>, template: CustoTemplate, afterPageId: String? = null) {
        when (template.orderedBy) {
            CustoTemplate.OrderedBy.ADDITION_ASC -> {
                addPagesBefore(pages, template, afterPageId)
            }

            CustoTemplate.OrderedBy.ADDITION_DESC -> {
                addPagesAfter(pages, afterPageId)
            }

            else -> {
                // non-ordered custo no-op
            }
        }
    }

    fun addPagesBefore(
        pages: List<ContentPage>,
        template: CustoTemplate,
        pageId: String? = null
    ) {

        // A null pageId, or one not in allPages, yields -1.
        var index: Int = pageId
            ?.let { allPages.indexOfFirst { it.identifier == pageId } }
            ?: -1
        
        // Without a usable reference page, the pages go before the first countable page; first()
        // throws NoSuchElementException when the template yields no countable pages.
        if (index == -1) {
            index = allPages.indexOfFirst { page ->
                page.identifier == countablePages(template).first().identifier
            }
        }
        
        // maxOf clamps a remaining -1 to 0, so the pages would then go at the front.
        allPages.addAll(maxOf(index, 0), pages)
    }

    fun contentPage(pageId: String): ContentPage? =
        allPages.firstOrNull { page -> page.identifier == pageId }

    /**
     * The when covers every CustoType, so each product type maps to exactly one display type
     * filter.
     */
    fun countablePages(custoTemplate: CustoTemplate): List<ContentPage> =
        when (custoTemplate.type) {
            CustoType.PRINT -> extractPrintCountablePages(custoTemplate)
            CustoType.MURAL -> extractMuralCountablePages(custoTemplate)
            CustoType.BOOK_DOUBLE_PAGE,
            CustoType.BOOK_HORIZONTAL_SPIRAL -> allPages.filter { page ->
                page.layout.displayType == DisplayType.SINGLE_PAGE
            }
            CustoType.BOOK_LAYFLAT -> allPages.filter { page ->
                page.layout.displayType == DisplayType.LAYFLAT_BOOK_PAGE
            }
            CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> {
                allPages.filter { page ->
                    page.layout.displayType == DisplayType.MONTH
                }
            }
        }

    /**
     * A null displayType takes photos from every page; ids keep page order and repeat once per
     * filled slot.
     */
    fun custoPhotoIds(displayType: DisplayType? = null): List<String> =
        (displayType?.let { allPages.filter { page -> page.layout.displayType == it } } ?: allPages)
                .flatMap { page -> page.filledPhotoSlotContents }
                .map { photoSlot -> photoSlot.photoId }

    suspend fun defaultLayoutsForNewPages(template: CustoTemplate): List<ContentLayoutWithDisplayName> {
        val empty = ArrayList<ContentLayoutWithDisplayName>()
        
        for (config in template.contentPageConfiguration.additionalPageConfigs) {
            empty.add(config.toContentLayout(template, false))
        }
        
        return empty
    }

    /**
     * HashSet.add returns false for repeats, so the first occurrence of each id is kept in its
     * original order.
     */
    fun distinctCustoPhotoIds(): List<String> {
        val seen = HashSet<String>()
        return custoPhotoIds().filter { seen.add(it) }
    }

    /**
     * Photos are fetched one after another on the Default dispatcher, in distinct-id order.
     */
    suspend fun distinctCustoPhotos(photoStore: ContentPageSource) = withContext(Dispatchers.Default) {
        distinctCustoPhotoIds().map { photoId -> photoStore.fetchPhoto(photoId) }
    }

    fun extractFirstPage(type: DisplayType): ContentPage? =
        allPages.firstOrNull { page -> page.layout.displayType == type }

    /**
     * Sums each page's quantity rather than counting pages; countable pages with quantities 2 and
     * 3 give 5.
     */
    fun extractPageCount(custoTemplate: CustoTemplate) = extractPageCount(countablePages(custoTemplate))
    
    fun findEditablePhotoSlot(pageId: String, photoSlotId: String): PhotoSlot.Editable? =
        contentPage(pageId)?.findEditablePhotoSlot(photoSlotId)


    fun findVideoSlot(pageId: String, videoSlotId: String): ContentVideo? =
        contentPage(pageId)?.layout?.videos?.firstOrNull { it.identifier == videoSlotId }

    /**
     * Always takes the default layout, or the first compatible one, directly from the template,
     * without copying the last page's layout.
     */
    suspend fun forcedDefaultLayoutsForNewPages(template: CustoTemplate): List<ContentLayoutWithDisplayName> {
        val empty = ArrayList<ContentLayoutWithDisplayName>()
        for (config in template.contentPageConfiguration.additionalPageConfigs) {
            val layouts = template.getCompatibleLayouts(this, config.pageType)
            val contentLayout = layouts.firstOrNull { it.identifier == config.defaultLayoutId }
                ?: layouts.first()
            empty.add(ContentLayoutWithDisplayName(contentLayout, config.displayName))
        }

        return empty
    }

    fun getAllVideoSlots() : List<ContentVideo> =
        allPages
            .map { it.layout }
            .flatMap { it.videos }

    fun getEvents(): List<Event> =
        allPages.flatMap { it.layout.events }

    /**
     * Counts how many slots use each photo; ids [a, b, a] give {a=2, b=1}.
     */
    fun getPhotosQuantity(displayType: DisplayType): Map<String, Int> =
        custoPhotoIds(displayType)
            .groupBy { it }.mapValues { it.value.size }

    /**
     * True only when both a front and a back envelope page exist.
     */
    fun hasEnvelope(): Boolean = (extractFirstPage(DisplayType.FRONT_ENVELOPE) != null) && (extractFirstPage(DisplayType.BACK_ENVELOPE) != null)

    /**
     * Reuses a copy of the last page layout of each config's page type when one exists, otherwise
     * the default layout.
     */
    suspend fun lastLayoutsForNewPages(template: CustoTemplate): List<ContentLayoutWithDisplayName> {
        val empty = ArrayList<ContentLayoutWithDisplayName>()
        for (config in template.contentPageConfiguration.additionalPageConfigs) {
            empty.add(config.toContentLayout(template, true))
        }
        return empty
    }

    private fun extractPageCount(pages: List<ContentPage>): Int =
        pages.sumOf { it.quantity }

}
