/*
 * ContentModel keeps a content's title, locale, starting month and pages, and works out everything
 * else from allPages each time it is asked, with no caching. Slot lookups find a page by
 * identifier and then a picture or video slot inside its template. Photo ids come from filled
 * picture slots, either across all pages or for one page type, and are then deduplicated, counted
 * or fetched from a PhotoStore. For the page count, countablePages picks pages by the template's
 * content type, and extractPageCount adds up their quantities. For new pages, each addNext layout
 * type gets a layout: a copy of the last matching page's layout, or the configured default, or the
 * first available one.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.kustom.base.model.ContentLocale
import fj.PhotoStore
import gj.fromJson
import gj.toJson
import ij.filterByPageType
import ml.Photo
import java.time.YearMonth
import java.util.NoSuchElementException

class ContentModel(
    val id: String,
    var title: String,
    var titleFontKey: String?,
    val allPages: List<ContentPage>,
    val locale: ContentLocale,
    var startingYearMonth: YearMonth?
) {
    /**
     * Pages ************************************************************
     */
    val events: List<Event>
        get() = allPages.flatMap { it.template.events }

    /**
     * Returns null when the page is missing or no picture slot has that identifier; with duplicate
     * identifiers the first match in list order wins.
     */
    fun pictureSlot(pageId: String, pictureSlotId: String): ContentPictureSlot? {
        return contentPage(pageId)
            ?.template?.pictures
            ?.firstOrNull { it.identifier == pictureSlotId }
    }

    /**
     * Same lookup as pictureSlot, but over the template's video slots.
     */
    fun videoSlot(pageId: String, videoSlotId: String): ContentVideo? {
        return contentPage(pageId)
            ?.template?.videos
            ?.firstOrNull { it.identifier == videoSlotId }
    }

    /**
     * Recomputed on each access, in page order and then slot order.
     */
    val allVideoSlots: List<ContentVideo>
        get() = allPages.map { it.template }.flatMap { it.videos }

    /**
     * A linear scan; if identifiers repeat, the first page wins, and the slot lookups above
     * inherit this.
     */
    fun contentPage(pageId: String): ContentPage? {
        return allPages.firstOrNull { it.identifier == pageId }
    }

    /**
     * Pictures ************************************************************
     */
    fun custoPhotoIds(pageType: PageType? = null): List<String> =
        (pageType?.let { requestedType -> allPages.filter { it.template.type == requestedType } }
            ?: allPages)
            .flatMap { it.filledPictureSlotsContent }
            .map { it.photoId }

    /**
     * Keeps first-occurrence order, so ids [a, b, a] give [a, b]; getPhotosQuantity works on the
     * full list and counts the repeats, here a=2, b=1.
     */
    fun distinctCustoPhotoIds() = custoPhotoIds(null).distinct()

    /**
     * Fetches photos one at a time in distinctCustoPhotoIds order; an exception from getPhoto
     * stops the loop and propagates.
     */
    suspend fun distinctCustoPhotos(photoStore: PhotoStore): List<Photo> =
        distinctCustoPhotoIds().map { photoStore.getPhoto(it) }

    /**
     * Counts how many times each photo is used on pages of the given type.
     */
    fun getPhotosQuantity(pageType: PageType) = custoPhotoIds(pageType)
        .groupingBy { it }
        .eachCount()

    //PAGINATION
    /**
     * Sums the quantities of the countable pages of the template.
     */
    fun extractPageCount(custoTemplate: CustoTemplate): Int {
        // For a calendar template, MONTH pages are counted, so twelve months with quantity 1 each
        // give 12.
        return extractPageCount(countablePages(custoTemplate))
    }

    /**
     * True only when at least one front and one back envelope page both exist; either one alone
     * gives false.
     */
    fun hasEnvelope(): Boolean =
        allPages.filterByPageType(PageType.FRONT_ENVELOPE).firstOrNull() != null &&
                allPages.filterByPageType(PageType.BACK_ENVELOPE).firstOrNull() != null

    /**
     * Null when no page has that type.
     */
    fun extractFirstPageOfType(type: PageType): ContentPage? =
        allPages.firstOrNull { it.template.type == type }

    /**
     * An empty list sums to 0.
     */
    private fun extractPageCount(pages: List<ContentPage>) =
        pages.sumOf { it.quantity }

    /**
     * Link in content need to filter on pages having same identifier than the base page.
     */
    private fun extractPrintCountablePages(custoTemplate: CustoTemplate): List<ContentPage> {
        // Pages whose template type is PRINT, before the link filter.
        val printPages = allPages.filter { it.template.type == PageType.PRINT }
        return filterLinkedPages(printPages, custoTemplate)
    }

    /**
     * Same as the print variant, but for MURAL pages.
     */
    @Suppress("SameParameterValue")
    private fun extractMuralCountablePages(custoTemplate: CustoTemplate): List<ContentPage> {
        val muralPages = allPages.filter { it.template.type == PageType.MURAL }
        return filterLinkedPages(muralPages, custoTemplate)
    }

    /**
     * With linking on, pages A and B that both list [A, B] give only A; a page whose link list is
     * null or empty never counts.
     */
    private fun filterLinkedPages(pages: List<ContentPage>, custoTemplate: CustoTemplate): List<ContentPage> {
        if(!custoTemplate.contentPageConfiguration.linkInContent){
            return pages
        }

        // With linked content, a page counts only when it heads its own link group.
        return pages.filter { it.identifier == it.linkedPageIdentifiers?.firstOrNull() }
    }

    fun countablePages(custoTemplate: CustoTemplate): List<ContentPage> {
        // The when is used as an expression with no else, so every ContentType needs a branch
        // here; book and calendar types ignore linkInContent.
        return when (custoTemplate.type) {
            ContentType.PRINT -> extractPrintCountablePages(custoTemplate)
            ContentType.MURAL -> extractMuralCountablePages(custoTemplate)
            ContentType.BOOK_LAYFLAT -> allPages.filter { it.template.type == PageType.LAYFLAT_BOOK_PAGE }
            ContentType.BOOK_DOUBLE_PAGE,
            ContentType.BOOK_HORIZONTAL_SPIRAL -> allPages.filter { it.template.type == PageType.SINGLE_PAGE }
            ContentType.CALENDAR_MONOPAGE,
            ContentType.CALENDAR_VERTICAL -> allPages.filter { it.template.type == PageType.MONTH }
        }
    }

    /**
     * Pairs the layout picked for a new page with the description of the layout type it was picked
     * for.
     */
    class ContentLayoutWithDescription(
        val contentLayout: ContentLayout,
        val description: String
    )

    /**
     * Copies the layout of the last page with the same filter type; otherwise uses the configured
     * default layout, otherwise the first available one.
     */
    fun defaultTemplatesForNewPages(custoTemplate: CustoTemplate): List<ContentLayoutWithDescription> {
        /**
         * Produces one entry per addNext layout type, in the same order.
         */
        return custoTemplate.contentPageConfiguration.addNext.map { layoutType ->
            val filterTypeKey = layoutType.filterTypeKey
            val description = layoutType.description

            // The layouts offered depend on the template and on this content's current pages.
            val availablePageLayouts =
                custoTemplate.extractAvailablePageTemplatesForNewPage(this, filterTypeKey)

            // Fallback order: a copy of the last matching page's layout, then the layout whose
            // identifier equals defaultLayoutId, then the first available one; first() throws
            // NoSuchElementException when nothing is available.
            val lastPageTemplate = lastPageTemplate(filterTypeKey, availablePageLayouts)

                ?: availablePageLayouts.firstOrNull { page -> page.identifier == layoutType.defaultLayoutId }
                ?: availablePageLayouts.first()

            return@map ContentLayoutWithDescription(lastPageTemplate, description)
        }
    }
    /**
     * Takes the template of the last page with this filter type; returns null if there is none or
     * if its identifier is not among the available layouts.
     */
    private fun lastPageTemplate(
        filterType: String,
        availablePageLayouts: List<ContentLayout>,
    ): ContentLayout? {
        allPages.map { page -> page.template }.lastOrNull { layout ->
            layout.filterType == filterType
        }?.takeIf { pageTemplate ->
            availablePageLayouts.any { it.identifier == pageTemplate.identifier }
        }?.let { pageTemplate ->
            return copyTemplateOfPage(pageTemplate, availablePageLayouts)
        }
        return null
    }

    /**
     * Copies the available layout with the same identifier, then carries over the last page's
     * color key and the fonts of its editable text slots.
     */
    private fun copyTemplateOfPage(
        lastPageLayout: ContentLayout,
        availablePageLayouts: List<ContentLayout>,
    ): ContentLayout {
        availablePageLayouts.forEach { contentLayout ->
            if (lastPageLayout.identifier == contentLayout.identifier) {
                // Deep copy through JSON serialization
                val cloneObj = fromJson(ContentLayout::class.java, toJson(contentLayout))

                // These edits touch only the clone, so the entry in availablePageLayouts stays
                // unchanged.
                cloneObj.colorKey = lastPageLayout.colorKey

                // Fonts are matched by position among editable slots only; other text slots are
                // skipped on both sides.
                val fonts = lastPageLayout.texts
                    .filterIsInstance<ContentTextSlot.Editable>()
                    .map { it.content.font }

                // The i-th editable slot of the copy gets the i-th font, so fonts [F1, F2] go to
                // its first and second editable slots.
                cloneObj.texts
                    .filterIsInstance<ContentTextSlot.Editable>()
                    .forEachIndexed { textIndex, text ->
                        text.content.font = fonts[textIndex]
                    }

                return cloneObj
            }
        }
        // Reached when the last page's layout is not among the available ones. lastPageTemplate
        // checks availability first, so defaultTemplatesForNewPages falls back instead.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
