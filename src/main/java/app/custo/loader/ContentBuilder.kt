package app.custo.loader

import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageCreationConfig
import serialization.GsonProvider
import uuid.generateUuid
import java.time.YearMonth

object ContentBuilder {

    /**
     * Add all pages defined by default when creating a print or wall content.
     *
     * @param content The content we want to set the default pages in.
     * @param template The template the content will be based on.
     */
    suspend fun addDefaultPages(content: CustoContent, template: CustoTemplate) {
        if (template.type == CustoType.PRINT) {
            // A print that already has pages keeps them and gets no defaults.
            if (content.allPages.isNotEmpty()) return
            val defaultLayouts = content.defaultLayoutsForNewPages(template)
            // The ids are generated before the pages so that every page can list the whole set as
            // its linked pages.
            val pagesUuids = defaultLayouts.map { generateUuid() }

            val pages: List<ContentPage> = defaultLayouts.mapIndexed { index, pageInfo ->
                    val json = GsonProvider.toJson(pageInfo.contentLayout)
                    val contentLayout: ContentLayout = GsonProvider.fromJson(
                        json, ContentLayout::class.java
                    )
                    // Generate a new uuid for the page, add it to the linked pages if needed
                    ContentPage(pagesUuids[index],
                        contentLayout,
                        displayName = pageInfo.displayName,
                        pagesUuids.takeIf { template.contentPageConfiguration.linkInContent })
            }
            content.allPages.addAll(pages)

        } else {
            /*
             A new wall as a starting number of linked pages.
             If this number of pages is not reach, we add it with the default pages numbers of the
             wall template.
             */
            val numberOfPages = content.extractPageCount(template)
            // Calendars are never padded, and a wall already at minPages is left as is.
            if (!template.type.isCalendar && numberOfPages < template.minPages) {
                val defaultLayouts = content.defaultLayoutsForNewPages(template)
                // There must be a coherence between the layouts and the default pages number for a wall.
                val numberNewPagesToAdd: Int =
                    (template.minPages - numberOfPages) / defaultLayouts.size

                // Each set gets fresh ids, so pages only link to the other pages of their own set.
                val newPages: List<ContentPage> = (0 until numberNewPagesToAdd).flatMap {
                    // Generate a new uuid for each pages
                    val pagesUuids = defaultLayouts.map { generateUuid() }

                    defaultLayouts.mapIndexed { index, pageInfo ->
                            val json = GsonProvider.toJson(pageInfo.contentLayout)
                            val contentLayout: ContentLayout = GsonProvider.fromJson(
                                json, ContentLayout::class.java
                            )
                            // Generate a new uuid for the page, add it to the linked pages if needed
                            ContentPage(pagesUuids[index],
                                contentLayout,
                                displayName = pageInfo.displayName,
                                pagesUuids.takeIf { template.contentPageConfiguration.linkInContent })
                    }

                }
                content.allPages.addAll(newPages)
            }
        }
    }

    /**
     * Create a new content from the template, with its forced pages and its default pages.
     */
    suspend fun createContent(
        title: String,
        locale: ContentLocale,
        template: CustoTemplate,
    ): CustoContent {
        val fontId: String? = template.defaultTitleFont
        val startingYearMonth = template.startingYearMonth

        val pagesByOrder: List<ContentPage> =
            buildPagesByMonth(
                locale = locale,
                template = template,
                fontId = fontId,
                month = startingYearMonth,
            )

        val content = CustoContent(
            id = title,
            title = "",
            titleFontKey = fontId,
            allPages = pagesByOrder.toMutableList(),
            locale = locale,
            startingYearMonth = startingYearMonth
        )
        // Default pages are added only after the forced pages are in the content.
        addDefaultPages(content, template)
        return content
    }

    /**
     * Build the forced pages of the template, choosing for each one a compatible layout.
     */
    suspend fun buildPagesByMonth(
        template: CustoTemplate,
        locale: ContentLocale,
        fontId: String?,
        month: YearMonth?,
    ): List<ContentPage> {

        val pages: MutableList<ContentPage> = mutableListOf()
        val forcedPageConfigs: List<PageCreationConfig> = template.contentPageConfiguration.forcedPageConfigs
        val font = template.fonts.find { it.identifier == fontId }
        // A calendar without a month starts at January of the current year. For other types the
        // month stays null and month tracking is skipped.
        var currentMonth: YearMonth? = month ?: if (template.type.isCalendar) YearMonth.now().withMonth(1) else null
        val pagesByMonth: Int = template.type.pagesByMonth

        val listOfLinkedPages: List<List<PageCreationConfig>> =
            if (template.contentPageConfiguration.linkInContent) {
                // Group forced pages into linked sets
                val howManyPagesToCreate = template.contentPageConfiguration.additionalPageConfigs.size
                val displayType: DisplayType = when(template.type) {
                    CustoType.PRINT -> DisplayType.PRINT
                    // Any other type fails with IllegalStateException when linking is enabled.
                    CustoType.MURAL -> DisplayType.MURAL
                    else -> error("Only prints and murals can have linked pages")
                }
                // Map each forced page config to the display type of its first compatible layout
                val forcedPageConfigsToDisplayType: List<Pair<PageCreationConfig, DisplayType>> =
                    forcedPageConfigs.map { layoutConfig ->
                        val displayType: DisplayType = template.layouts
                            .first { layout -> layout.compatiblePageTypes.contains(layoutConfig.pageType) }
                            .displayType
                        layoutConfig to displayType
                    }
                // Group to get consecutive pages with the same configuration
                val groups: MutableList<List<PageCreationConfig>> = mutableListOf()
                var i = 0
                // Takes a run of howManyPagesToCreate configs when every one maps to the
                // template's display type, otherwise a single config. For example, with a run
                // length of 2 and types [PRINT, PRINT, MONTH, PRINT], the groups are [0,1], [2],
                // [3].
                while (i < forcedPageConfigs.size) {
                    val forcedPageDisplayType: DisplayType = forcedPageConfigsToDisplayType[i].second
                    val isCompatibleWithLinked: Boolean =
                        forcedPageDisplayType == displayType &&
                                i + howManyPagesToCreate <= forcedPageConfigs.size &&
                                forcedPageConfigsToDisplayType.subList(i, i + howManyPagesToCreate)
                                    .all { it.second == displayType }
                    if (isCompatibleWithLinked) {
                        groups.add(
                            forcedPageConfigsToDisplayType.subList(i, i + howManyPagesToCreate)
                                .map { it.first }
                        )
                        i += howManyPagesToCreate
                    } else {
                        groups.add(listOf(forcedPageConfigs[i]))
                        i += 1
                    }
                }
                groups
            } else {
                // Without linking, all forced pages form one group, and linkedPages stays null.
                listOf(forcedPageConfigs)
            }
        listOfLinkedPages.forEach { group: List<PageCreationConfig> ->
            val pageIds = group.map { generateUuid() }

            // Build each page of the group
            group.forEachIndexed { index, pageConfig ->
                val pageType = pageConfig.pageType

                // COMPATIBLE LAYOUTS
                val compatibleLayouts = template.getCompatibleLayouts(
                    locale = locale,
                    title = "",
                    contentPages = pages,
                    pageType = pageType,
                    titleFont = font,
                    yearMonth = currentMonth
                )
                val pageLayout = compatibleLayouts.firstOrNull {
                    it.identifier == pageConfig.defaultLayoutId
                } ?: compatibleLayouts.first()

                // Create page with layout and text
                val page = ContentPage(
                    identifier = pageIds[index],
                    layout = pageLayout,
                    displayName = pageConfig.displayName,
                    linkedPageIdentifiers = pageIds.takeIf { template.contentPageConfiguration.linkInContent }
                )

                // Add the new page in the wall page array
                pages.add(page)

                // If the page is a month page, we increase the month only if the number of
                // month pages is a multiple of the number of pagesByMonth
                // e.g. with three pages by month, we will have this distribution
                // monthA{[x],[x],[x]},monthB{[x],[x],[x]},monthC{[x],[x],[x]}
                if (currentMonth != null && pageLayout.displayType == DisplayType.MONTH) {
                    val currentMonthPages =
                        pages.filter { it.layout.displayType == DisplayType.MONTH }
                    // With pagesByMonth 3, the month advances after the 3rd, 6th, 9th… month page.
                    // A pagesByMonth of 0 throws ArithmeticException.
                    if (currentMonthPages.size % pagesByMonth == 0) {
                        currentMonth = currentMonth?.plusMonths(1)
                    }
                }
            }

        }
        return pages
    }
}
