/*
 * Holds a product template's layouts and limits, and answers questions about them for a given
 * content. Most queries first keep only the layouts whose compatible page types and conditions
 * match the content. The result is then used in one of two ways: counting each layout's editable
 * photo slots whose conditions hold for the content title, or turning layouts into ContentLayout
 * values through the suspending ContentLayoutMapper, with the template fonts passed along. The
 * gallery photo bounds combine those slot counts with minPages or maxPages and the pages that
 * content.countablePages already counts.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.shared.custo.model.ContentPageConfiguration
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.PageType
import conditions.allElementsAvailable
import conditions.areLayoutConditionsMet
import app.custo.content.ContentLayoutMapper
import com.lanbedor.kustom.model.dataholders.OptionCategory
import com.lanbedor.kustom.model.PageName
import app.resources2.StringResources
import app.util3.CropUtils
import java.time.YearMonth

@Keep
class CustoTemplate(
    val id: String,
    val type: CustoType,
    val layouts: List<TemplateLayout>,
    val options: List<OptionCategory>,
    val fonts: List<TextFont>,
    val defaultTitleFont: String?,
    val contentPageConfiguration: ContentPageConfiguration,
    val minDpi: Int,
    val uploadMinSidePx: Int,
    val defaultPageName: PageName,
    val minPages: Int,
    val maxPages: Int?,
    val quantityIncrement: Int,
    val pagesByLine: Int,
    val forcePackColor: Boolean,
    val startingYearMonth: YearMonth?,
    val zoomOutEnabled: Boolean,
    val availableShapes: List<Shape>,
    val availableAssets: List<Asset>,
    val orderedBy: OrderedBy,
    val hasSubscription: Boolean,
) {
    enum class OrderedBy {
        ADDITION_ASC,
        ADDITION_DESC
    }


    /**
     * Returns null when the layout fits none of the page types or its conditions fail, so callers
     * can drop it with mapNotNull. An empty list means the layout fits but has no usable editable
     * slot. Conditions are checked with null linked page identifiers.
     */
    private fun TemplateLayout.extractPlaceholderSlots(pageTypes: List<PageType>, content: CustoContent): List<PhotoSlot>? {
        val isCompatible = pageTypes.any { it in this.compatiblePageTypes }
        val areLayoutConditionsFulfilled = this.conditions.areLayoutConditionsMet(content, null)
        return if (isCompatible && areLayoutConditionsFulfilled) {
            this.photoSlots
                .filter { it is PhotoSlot.Editable && allElementsAvailable(content.title, it.conditions) }
        } else {
            null
        }
    }

    /**
     * Holds one slot list per qualifying layout, in the order of the layouts list.
     */
    private fun extractPlaceholderSlotsByPage(pageTypes: List<PageType>, content: CustoContent): List<List<PhotoSlot>> {
        return layouts.mapNotNull { layout -> layout.extractPlaceholderSlots(pageTypes, content) }
    }

    /**
     * Throws only when no layout qualifies. A qualifying layout with no editable slot gives 0
     * instead of throwing.
     */
    private fun smallestLayoutSize(pageTypes: List<PageType>, content: CustoContent): Int {
        return extractPlaceholderSlotsByPage(pageTypes, content)
            .minByOrNull { it.size }
            ?.size
            ?: throw IllegalArgumentException("The template has no layouts or only empty layouts (without editable picture)")
    }

    /**
     * Returns null when no layout qualifies.
     */
    fun biggestLayoutSize(pageTypes: List<PageType>, content: CustoContent): Int? {
        return extractPlaceholderSlotsByPage(pageTypes, content)
            .maxByOrNull { it.size }
            ?.size
    }

    /**
     * For example, layouts with 1, 2 and 2 usable slots give [1, 2], in first-seen order.
     */
    fun extractDistinctDensities(pageTypes: List<PageType>, content: CustoContent): List<Int> {
        return extractPlaceholderSlotsByPage(pageTypes, content).map { it.size }.distinct()
    }

    /**
     * Display type, page type and linked pages come from the page's layout through
     * getCompatibleTemplateLayouts, and each result is built with that layout's yearMonth.
     */
    suspend fun getCompatibleLayouts(
        contentPage: ContentPage,
        content: CustoContent,
    ): List<ContentLayout> {
        val layout = contentPage.layout
        val pageType = layout.pageType
        return getCompatibleTemplateLayouts(contentPage, content).map { templateLayout ->
            ContentLayoutMapper.buildContentLayoutFor(
                templateLayout,
                pageType,
                content,
                fonts,
                layout.yearMonth
            )
        }
    }

    /**
     * This is the only query here that passes the page's linkedPageIdentifiers to the condition
     * check, and it also requires the same display type.
     */
    fun getCompatibleTemplateLayouts(contentPage: ContentPage, content: CustoContent): List<TemplateLayout> {
        val layout = contentPage.layout
        val displayType = layout.displayType
        val pageType = layout.pageType

        return layouts.filter {
            it.displayType == displayType &&
                    pageType in it.compatiblePageTypes &&
                    it.conditions.areLayoutConditionsMet(content, contentPage.linkedPageIdentifiers)
        }
    }


    /**
     * A custom singular or plural name wins. Otherwise a localized string is chosen by product
     * type, and the when covers every listed CustoType.
     */
    fun getDefaultPageName(plural: Boolean): String {
        val pageNameToUse = if (plural) {
            defaultPageName.plural
        } else {
            defaultPageName.singular
        }

        return pageNameToUse
            ?: CropUtils.resources.getString(
                when (type) {
                    CustoType.PRINT -> if (plural) StringResources.prints_plural else StringResources.prints_singular
                    CustoType.MURAL -> if (plural) StringResources.murals_plural else StringResources.murals_singular
                    CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_LAYFLAT, CustoType.BOOK_HORIZONTAL_SPIRAL -> if (plural) StringResources.book_plural else StringResources.book_singular
                    CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> if (plural) StringResources.calendar_plural else StringResources.calendar_singular
                }
            )

    }


    /**
     * Matches display type and page type, but checks conditions without linked pages. The caller
     * supplies the yearMonth.
     */
    suspend fun getCompatibleLayouts(
        contentLayout: ContentLayout,
        content: CustoContent,
        yearMonth: YearMonth?,
    ): List<ContentLayout> {
        val displayType = contentLayout.displayType
        val pageType = contentLayout.pageType

        return layouts.filter {
            it.displayType == displayType &&
                    pageType in it.compatiblePageTypes &&
                    it.conditions.areLayoutConditionsMet(content, null)
        }.map { layout ->
            ContentLayoutMapper.buildContentLayoutFor(layout, pageType, content, fonts, yearMonth)
        }
    }

    /**
     * Has no display type filter, and builds each layout with content.startingYearMonth.
     */
    suspend fun getCompatibleLayouts(content: CustoContent, pageType: PageType): List<ContentLayout> {
        return layouts.filter {
            pageType in it.compatiblePageTypes && it.conditions.areLayoutConditionsMet(content, null)
        }
            .map { layout -> ContentLayoutMapper.buildContentLayoutFor(layout, pageType, content, fonts, content.startingYearMonth) }
    }

    /**
     * Works without a full content. Availability is checked from the title and pages alone, and
     * the result comes from buildContentLayout with the given locale and title font.
     */
    suspend fun getCompatibleLayouts(
        locale: ContentLocale,
        title: String,
        contentPages: List<ContentPage>,
        pageType: PageType,
        titleFont: TextFont?,
        yearMonth: YearMonth?,
    ): List<ContentLayout> {
        return layouts.filter {
            pageType in it.compatiblePageTypes &&
                    it.conditions.all { it.isContentAvailable(title, contentPages, null) }
        }
            .map { layout -> ContentLayoutMapper.buildContentLayout(layout, pageType, locale, titleFont, yearMonth) }
    }

    /**
     * Non-calendars give false. Only the first layout with dateCells decides the result. For
     * example, if that layout has no editable text slot, the result is false even when a later
     * layout has one.
     */
    fun hasEventManagement(): Boolean {
        return when {
            type.isCalendar.not() -> false
            else -> layouts
                .asSequence()
                .mapNotNull { templateLayout -> templateLayout.dateCells.takeUnless { it.isEmpty() } }
                .map { cells -> cells.any { cell -> cell.textSlots.any { slot -> slot is TemplateTextSlot.Editable } } }
                .firstOrNull() ?: false
        }
    }

    /**
     * True only when exactly one layout fits the page type and conditions, and that layout has
     * exactly one editable slot usable for the title.
     */
    fun isOnePictureOnOneLayoutCusto(pageType: PageType, content: CustoContent): Boolean {
        return layouts.filter { templateLayout ->
            pageType in templateLayout.compatiblePageTypes && templateLayout.conditions.areLayoutConditionsMet(content, null)
        }.let { compatibleLayouts ->
            compatibleLayouts.size == 1 && compatibleLayouts.first()
                .let { layout ->
                    layout
                        .photoSlots
                        .filter { it is PhotoSlot.Editable && allElementsAvailable(content.title, it.conditions) }.size
                } == 1
        }
    }

    /**
     * A pack here means prints sold in steps greater than one.
     */
    fun isPrintWithPack(): Boolean = type == CustoType.PRINT && quantityIncrement > 1

    /**
     * pageTypes.first() is treated as the cover type, so filled pages of that type are not
     * counted. For example, maxPages 20 with 5 filled non-cover pages and a biggest layout of 4
     * slots gives 15 * 4 = 60. Returns null when maxPages is null.
     */
    fun maxPhotoCountInGallery(pageTypes: List<PageType>, content: CustoContent): Int? {
        val biggestLayoutSize = biggestLayoutSize(pageTypes, content)

        // A biggest layout with no editable slot means no photo can be added.
        if (biggestLayoutSize == 0)
            return 0

        return maxPages?.let { maxPages ->
            val filledPageCountWithoutCover = content.countablePages(this).filter { it.layout.pageType != pageTypes.first() }
            val leftBlankPageCountWithoutCover = maxPages - filledPageCountWithoutCover.size

            // When the blank count is not zero and no layout qualifies, requireNotNull throws.
            when (leftBlankPageCountWithoutCover) {
                0 -> 0
                else -> requireNotNull(biggestLayoutSize) * leftBlankPageCountWithoutCover
            }
        }
    }

    /**
     * For example, minPages 10 with 4 filled non-cover pages gives 6 times the smallest layout
     * size. Zero or a negative count gives 0. In that case smallestLayoutSize is never called, so
     * it cannot throw.
     */
    fun minPhotoCountInGallery(pageTypes: List<PageType>, content: CustoContent): Int {
        val filledPageCountWithoutCover = content.countablePages(this).filter { it.layout.pageType != pageTypes.first() }
        val leftBlankPageCountWithoutCover = minPages - filledPageCountWithoutCover.size

        return when (leftBlankPageCountWithoutCover) {
            in Int.MIN_VALUE..0 -> 0
            else -> leftBlankPageCountWithoutCover * smallestLayoutSize(pageTypes, content)
        }
    }
}
