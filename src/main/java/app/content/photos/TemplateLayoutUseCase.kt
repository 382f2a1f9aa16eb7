/*
 * Chooses and applies template layouts to the pages of a content object, keeps cover colour keys
 * in step, and edits page text and photo pages. The bulk passes, applyMonthLayouts and
 * applyLayoutsToAllPages, walk content.allPages, send each page through applyCompatibleLayout or
 * applyLayoutForMonth, and finish with alignCoverColors. Single-page changes go through
 * applyLayoutIfChanged or applyTextLayoutIfChanged, which re-run the all-pages pass after a swap.
 * All work mutates the passed content and its pages in place; the object keeps no state of its
 * own.
 */
package app.content.photos

import api.MissingApiFieldMessage
import conditions.areLayoutConditionsMet
import com.lanbedor.kustom.engine.model.dataholders.ColorAlignmentException
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData
import com.lanbedor.kustom.engine.model.dataholders.TextPopulateResult
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import logging.Logger2
import photos.ContentPageSource
import extensions.orThrow

object TemplateLayoutUseCase {
    suspend fun applyMonthLayouts(content: CustoContent, template: CustoTemplate) {
        // pagesByMonth sets how many consecutive MONTH pages share one calendar month offset.
        val nbOfMonthsPerGarnissage = template.type.pagesByMonth
        var monthCount = 0
        var monthStart = 0L

        content.allPages.forEach { page ->
            if (page.layout.displayType == DisplayType.MONTH) {
                monthCount++
                applyLayoutForMonth(
                    page,
                    content,
                    template,
                    monthStart,
                )
                // Example with pagesByMonth 2: month pages 1 and 2 get offset 0, the count of 2
                // moves monthStart to 1, then pages 3 and 4 get offset 1. Non-month pages advance
                // neither counter.
                if (monthCount % nbOfMonthsPerGarnissage == 0) {
                    ++monthStart
                }
            } else {
                applyCompatibleLayout(page, content, template)
            }
        }
        // Cover colours are reconciled only once every page has its layout.
        alignCoverColors(content, template)
    }

    suspend fun applyCompatibleLayout(
        page: ContentPage,
        content: CustoContent,
        template: CustoTemplate,
    ) {
        // A page whose current layout still meets its conditions keeps it untouched; only pages
        // that fail are given a new layout.
        if (page.layout.conditions.areLayoutConditionsMet(content, page.linkedPageIdentifiers)) return

        val compatibleLayouts = template.getCompatibleLayouts(page, content)

        fun getByContainedIdentifier() =
            compatibleLayouts.firstOrNull { layout ->
                layout.identifier == page.layout.identifier
            }

        // The page's current identifier wins if it is still among the compatible layouts;
        // otherwise the first is taken, and first() throws NoSuchElementException when the
        // template offers none.
        val nextSelectedLayout = getByContainedIdentifier() ?: compatibleLayouts.first()

        // retainedData is null, so nothing from the previous layout is handed over.
        page.applyLayout(
            content = content,
            template = template,
            selectedLayoutId = nextSelectedLayout.identifier,
            retainedData = null,
        )
    }

    suspend fun applyLayoutForMonth(
        page: ContentPage,
        content: CustoContent,
        template: CustoTemplate,
        monthToAdd: Long,
    ) {
        // calendarParameters is null when content has no startingYearMonth; otherwise it is that
        // month moved forward by monthToAdd, so offset 2 gives the month two after the start.
        val calendarParameters = content.startingYearMonth?.let { it.plusMonths(monthToAdd) }
        // Unlike applyCompatibleLayout there is no conditions check here, so every month page gets
        // a layout applied with its shifted month.
        val compatibleLayouts = template.getCompatibleLayouts(page.layout, content, calendarParameters)

        fun getByContainedIdentifier() =
            compatibleLayouts.firstOrNull { layout ->
                layout.identifier == page.layout.identifier
            }

        // Same selection rule as in applyCompatibleLayout, including the throw on an empty list.
        val nextSelectedLayout = getByContainedIdentifier() ?: compatibleLayouts.first()

        page.applyLayoutWithChangeOfMonth(
            content = content,
            template = template,
            chosenLayoutId = nextSelectedLayout.identifier,
            retainedData = null,
            yearMonth = calendarParameters,
        )
    }

    suspend fun applyLayoutsToAllPages(
        content: CustoContent,
        template: CustoTemplate,
    ) {
        // Month pages also go through applyCompatibleLayout here, with no month offset.
        content.allPages.forEach { page ->
            applyCompatibleLayout(page, content, template)
        }
        alignCoverColors(content, template)
    }

    suspend fun applyLayoutIfChanged(
        content: CustoContent,
        template: CustoTemplate,
        page: ContentPage,
        layoutIdentifier: String,
        incoming: ContentLayout,
    ) {
        // An equal identifier means no swap and no pass over the other pages.
        if (page.layout.identifier != layoutIdentifier) {
            page.applyLayout(
                content = content,
                template = template,
                selectedLayoutId = layoutIdentifier,
                retainedData = incoming,
            )
            // After the swap every page is re-checked, since conditions are evaluated against the
            // whole content and the linked pages.
            applyLayoutsToAllPages(content, template)
        }
    }

    suspend fun applyTextLayoutIfChanged(
        content: CustoContent,
        template: CustoTemplate,
        page: ContentPage,
        layoutIdentifier: String,
        retainedLayoutData: RetainedLayoutData,
    ): TextPopulateResult {
        if (page.layout.identifier == layoutIdentifier) {
            // An unchanged layout returns a default TextPopulateResult without touching any page.
            return TextPopulateResult()
        }

        // The value returned is this page's applyLayout result; the all-pages pass in also runs
        // afterwards and its outcome is not returned.
        return page.applyLayout(
            content = content,
            template = template,
            selectedLayoutId = layoutIdentifier,
            retainedData = retainedLayoutData,
        ).also { applyLayoutsToAllPages(content, template) }
    }

    suspend fun fillPhotoSlotsAndRemoveUnused(
        photoRepository: ContentPageSource,
        content: CustoContent,
        sourcePages: List<ContentPage>,
        uploader: PhotoUploader,
    ) {
        // A page with linkedPageIdentifiers stands for its whole linked group, and one with null
        // links stands for itself; identifiers that content can't resolve are dropped in the next
        // step.
        val sourcePageID = sourcePages.flatMap { page ->
            page.linkedPageIdentifiers ?: listOf(page.identifier)
        }

        val sourcePagesLinked = sourcePageID.mapNotNull { id ->
            content.contentPage(id)
        }

        // Photos are fetched from the filled slots before the pages are removed, while the slot
        // contents are still reachable.
        val newImagesToUpload =
            sourcePagesLinked.flatMap { page ->
                page.filledPhotoSlotContents
                    .map { photo -> photoRepository.fetchPhoto(photo.photoId) }
            }

        // Removal compares against a set of the resolved pages.
        content.allPages.removeAll(sourcePagesLinked.toSet())

        uploader.uploadNewPhotos(
            photos = newImagesToUpload,
            content = content,
        )
    }

    private fun alignCoverColors(
        content: CustoContent,
        template: CustoTemplate,
    ) {
        // Only these two book types get their covers aligned; any other type returns with no
        // change.
        if (template.type == CustoType.BOOK_DOUBLE_PAGE || template.type == CustoType.BOOK_LAYFLAT) {
            // Each of the three covers is required and goes through orThrow with
            // MissingApiFieldMessage. By the code, edgeToEdgeCover holds the FRONT_COVER page and
            // frontCover holds the BACK_COVER page.
            val edgeToEdgeCover = content.extractFirstPage(DisplayType.FRONT_COVER).orThrow(MissingApiFieldMessage)
            val spineCover = content.extractFirstPage(DisplayType.SPINE).orThrow(MissingApiFieldMessage)
            val frontCover = content.extractFirstPage(DisplayType.BACK_COVER).orThrow(MissingApiFieldMessage)
            var currentColorKey = edgeToEdgeCover.layout.colorKey
            val spineColorKey = spineCover.layout.colorKey
            val frontCoverColorKey = frontCover.layout.colorKey

            // Nothing happens when all three pages already share one key.
            if (currentColorKey != spineColorKey || currentColorKey != frontCoverColorKey) {
                // Grab the colors available for all 3 covers, then choose one for the front cover.

                val availableColorsFor3Pages =
                    edgeToEdgeCover.layout.availableColors.filter { color ->
                        spineCover.layout.availableColors.contains(color) && frontCover.layout.availableColors.contains(color)
                    }

                // Order follows edgeToEdgeCover's list, so the fallback below is the first of its
                // colours that the other two also offer.
                val availableColorKeysFor3Pages = availableColorsFor3Pages.map { it.colorKey }

                // Fall back to the first color shared by all covers.
                if (!availableColorKeysFor3Pages.contains(currentColorKey)) {
                    // Example: keys A, B, A with shared colours [B, A] keep A and push it to the
                    // others; with shared [B] this error is logged and B is chosen. An empty
                    // shared list makes the index below throw IndexOutOfBoundsException.
                    Logger2.error(
                        "ConditionsUseCase",
                        "Spine and back cover don't have same color as front Cover",
                        ColorAlignmentException(
                            template.id,
                            edgeToEdgeCover.layout.identifier,
                            frontCover.layout.identifier,
                            spineCover.layout.identifier,
                        ),
                    )

                    currentColorKey = availableColorKeysFor3Pages[0]
                }

                // The key is applied to the FRONT_COVER page, which copies it onto the spine and
                // back cover.
                applyColorKeyToPage(
                    page = edgeToEdgeCover,
                    content = content,
                    colorKey = currentColorKey,
                )
            }
        }
    }

    fun applyColorKeyToPage(
        page: ContentPage,
        content: CustoContent,
        colorKey: String,
    ) {
        val availableColorsForPage = page.layout.availableColors.map { it.colorKey }
        // A key the page doesn't offer leaves this page and its partner pages unchanged.
        if (availableColorsForPage.contains(colorKey)) {
            page.layout.colorKey = colorKey
        } else {
            return
        }

        if (page.isOfDisplayType(DisplayType.FRONT_COVER)) {
            // Partner pages take the key without a check of their own availableColors; a missing
            // partner is skipped.
            content.extractFirstPage(DisplayType.SPINE)?.let { spinePage ->
                spinePage.layout.colorKey = colorKey
            }
        }
        if (page.isOfDisplayType(DisplayType.FRONT_COVER)) {
            content.extractFirstPage(DisplayType.BACK_COVER)?.let { backCoverPage ->
                backCoverPage.layout.colorKey = colorKey
            }
        }
        if (page.isOfDisplayType(DisplayType.FRONT_ENVELOPE)) {
            content.extractFirstPage(DisplayType.BACK_ENVELOPE)?.let { backEnvelopePage ->
                backEnvelopePage.layout.colorKey = colorKey
            }
        }
    }

    fun setTextSlotText(
        content: CustoContent,
        pageIdentifier: String,
        dateCellId: String?,
        textSlotIdentifier: String,
        newText: String,
    ) {
        // With no dateCellId the slot is searched on the page itself, otherwise inside the date
        // cell of the page layout whose identifier matches.
        val textContent =
            if (dateCellId == null) {
                content
                    .contentPage(pageIdentifier)
                    ?.findEditableTextContent(textSlotIdentifier)
            } else {
                content
                    .contentPage(pageIdentifier)
                    ?.layout
                    ?.dateCells
                    ?.firstOrNull { cell -> cell.identifier == dateCellId }
                    ?.findEditableTextContent(textSlotIdentifier)
            }
        // If the page, date cell or slot is missing, the chain yields null and the call does
        // nothing.
        textContent?.text = newText
    }
}
