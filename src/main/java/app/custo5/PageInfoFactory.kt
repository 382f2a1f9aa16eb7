/*
 * Turns engine content pages and templates into the view models the page screens render: a layout
 * preview, a left/right spread, a single page with a quantity control, a summary page, a
 * top/bottom pair and a cover. Each method except buildLayoutResult follows the same path.
 * PageContentBuilder.buildPage renders the page with no click handler, then a title and index are
 * set, and PhotoQualityChecker.isPageQualitySufficient fills the acceptable flag. The page counts
 * as selected when its identifier equals selectedPageId, and failedPages is narrowed to the
 * picture ids that page shows. Nothing is kept between calls, so the methods may be called in any
 * order.
 */
package app.custo5

import android.content.Context
import app.page.DoublePage
import app.page.EditionMenuData
import app.page.FrontCover
import app.page.MockPageViewData
import app.page.PageLayoutData
import app.page.PageViewData
import app.page.PlaceHolder
import app.page.SinglePage
import app.page.SinglePageWithQuantity
import app.page.TextItemMockArea
import app.page.VerticalDoublePage
import conditions.allElementsAvailable
import kotlinx.collections.immutable.toPersistentSet
import app.photo.PhotoQualityChecker
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.Asset
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.shared.custo.model.DisplayType
import font.FontStyle
import page.actions.PageQuantity
import photos.ContentPageSource
import photos.PhotoRepository

/**
 * Holds no fields, so every result depends only on the arguments passed to the method.
 */
class PageInfoFactory {

    /**
     * Seven ready-made instances; since the class carries no state, they all behave the same.
     */
    companion object {
        val firstInstance = PageInfoFactory()
        val secondInstance = PageInfoFactory()
        val thirdInstance = PageInfoFactory()
        val fourthInstance = PageInfoFactory()
        val fifthInstance = PageInfoFactory()
        val sixthInstance = PageInfoFactory()
        val seventhInstance = PageInfoFactory()
    }

    /**
     * Builds a preview of a bare layout with no user content page. Photo slots come from
     * PhotoSlotBuilder.collectPhotos and text areas come from the layout's text slots. Both are
     * tinted with the layout's first color set, and the result is wrapped in MockPageViewData with
     * an empty uuid.
     */
    suspend fun buildLayoutResult(
        context: Context,
        articleId: String,
        layout: ContentLayout,
        template: CustoTemplate,
        languageCode: String,
    ): MockPageViewData {
        // Only the first color set is used; first() throws NoSuchElementException when
        // availableColors is empty.
        val colors = layout.availableColors.first()

        val placeHolder = PlaceHolder(0, 0, false)

        // Created per call and handed to collectPhotos as its quality checker.
        val photoRepository = PhotoRepository(context, articleId)
        // Width over height as a Double, e.g. 210 by 297 gives about 0.707; a zero height yields
        // Infinity or NaN instead of an exception.
        val ratio = layout.widthTmm / layout.heightTmm.toDouble()

        // The empty pageId, zeroed placeholder, optionalCount of 1, non-draft mode and full-photo
        // display are fixed for this preview, and no click handler is passed.
        val photos = PhotoSlotBuilder.collectPhotos(
            articleId = articleId,
            layout = layout,
            pageId = "",
            placeHolder = placeHolder,
            optionalCount = 1,
            languageCode = languageCode,
            photoDraft = false,
            availableShapes = template.availableShapes,
            colors = colors.tintColors,
            assets = template.availableAssets,
            qualityChecker = photoRepository,
            displayFullPhotoForLayout = true,
            onPhotoClick = null,
        )

        // Picks the template shape whose key matches the layout's shapeKey; with no match the page
        // gets a null mask.
        val shape = template.availableShapes.firstOrNull { it.key == layout.shapeKey }
        // Keeps only slots whose conditions pass allElementsAvailable for the given language, then
        // maps each one to a mock text area.
        val textsMocks = layout.textSlots
            .filter { allElementsAvailable(languageCode, it.conditions) }
            .map { textSlot ->
                val textColor = colors.textColors.first { it.key == textSlot.colorKey }
                // The text is vertical only for right-angle orientations that are not multiples of
                // 180: 90, 270 and -90 give true, while 0, 180 and 45 give false.
                return@map TextItemMockArea(
                    lLineCount = textSlot.linesCount,
                    color = textColor.hexaCode,
                    layoutBlocks = textSlot.layout,
                    vertical = textSlot.textOrientation % 180 != 0 && (textSlot.textOrientation % 90 == 0),
                )
            }
            .toPersistentSet()

        // Shadows and the background pattern are fixed to FontStyle.NONE, and the collected photos
        // go into backgroundPatternWithObject.
        val pageViewData = PageViewData(
            uuid = "",
            aspectRatio = ratio,
            widthTmm = layout.widthTmm,
            backGroundHexa = colors.backgroundColorHex,
            backgroundShadow = FontStyle.NONE,
            backgroundPatternWithObject = photos,
            backGroundPattern = FontStyle.NONE,
            shadow = FontStyle.NONE,
            mask = shape,
            textsMocks = textsMocks,
        )
        return MockPageViewData(pageViewData)
    }

    /**
     * Builds a left/right spread from two content pages, handling each side the same way and
     * numbering them pageIndex and pageIndex + 1, e.g. 4 and 5.
     */
    suspend fun buildPageSpread(
        articleId: String,
        leftContentPage: ContentPage,
        rightContentPage: ContentPage,
        pageIndex: Int,
        dpi: Int,
        languageCode: String,
        contentLocale: ContentLocale,
        spreadIndex: Int,
        pageTitle: String,
        interpolatedInfo: InterpolatedInfo,
        leftEdition: EditionMenuData,
        rightEdition: EditionMenuData,
        selectedPageId: String,
        failedPages: List<String>,
        availableShapes: List<Shape>,
        availableAssets: List<Asset>,
        leftOrdinalRawContent: Int?,
        rightOrdinalRawContent: Int?,
        hasVerticalSpiral: Boolean,
        contentPageSource: ContentPageSource,
    ): DoublePage {
        // The right page below is built with identical arguments, so a change to one call usually
        // belongs in both.
        val leftPageViewData = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = leftContentPage,
            dpi = dpi,
            languageCode = languageCode,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            displayFullPhotoForLayout = true,
            availableShapes = availableShapes,
            assetList = availableAssets,
            contentPageSource = contentPageSource,
            onPhotoClick = null,
            affectQuantity = false,
        )

        val leftRawTitle = leftContentPage.displayName
        // The ordinal is appended only to a non-blank name: "Page" with 3 gives "Page 3", while a
        // blank name stays as it is even when an ordinal is given.
        val leftTitle = if (leftOrdinalRawContent != null && !leftRawTitle.isBlank()) {
            leftRawTitle + " " + leftOrdinalRawContent
        } else {
            leftRawTitle
        }
        // Checked against the same dpi that was passed to buildPage.
        val isLeftAcceptable = PhotoQualityChecker.isPageQualitySufficient(contentPageSource, leftContentPage, dpi)
        // Exact string equality; a page whose identifier differs only in case is not selected.
        val isLeftSelected = leftContentPage.identifier == selectedPageId
        val leftData = PageLayoutData(
            pageViewData = leftPageViewData,
            index = pageIndex,
            title = leftTitle,
            isAcceptable = isLeftAcceptable,
            editionTools = leftEdition.tools,
            editionSelected = isLeftSelected,
        )

        val rightPageViewData = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = rightContentPage,
            dpi = dpi,
            languageCode = languageCode,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            displayFullPhotoForLayout = true,
            availableShapes = availableShapes,
            assetList = availableAssets,
            contentPageSource = contentPageSource,
            onPhotoClick = null,
            affectQuantity = false,
        )

        val rightRawTitle = rightContentPage.displayName
        val rightTitle = if (rightOrdinalRawContent != null && !rightRawTitle.isBlank()) {
            rightRawTitle + " " + rightOrdinalRawContent
        } else {
            rightRawTitle
        }
        val isRightAcceptable = PhotoQualityChecker.isPageQualitySufficient(contentPageSource, rightContentPage, dpi)
        val isRightSelected = rightContentPage.identifier == selectedPageId
        val rightData = PageLayoutData(
            pageViewData = rightPageViewData,
            index = pageIndex + 1,
            title = rightTitle,
            isAcceptable = isRightAcceptable,
            editionTools = rightEdition.tools,
            editionSelected = isRightSelected,
        )

        // Each side keeps only the failed ids among its own picture ids. An id shown on both pages
        // lands in both sets, and the set drops repeats from failedPages.
        val leftFailedPhotoIds = failedPages.filter { leftPageViewData.getPictureIds().contains(it) }.toPersistentSet()
        val rightFailedPhotoIds = failedPages.filter { rightPageViewData.getPictureIds().contains(it) }.toPersistentSet()
        // spreadIndex numbers the spread itself, separately from the two page indices.
        return DoublePage(
            leftIndex = leftData,
            rightIndex = rightData,
            doublePageIndex = spreadIndex,
            leftFlaggedImagesIds = leftFailedPhotoIds,
            rightFlaggedImagesIds = rightFailedPhotoIds,
            withSpiral = hasVerticalSpiral,
            title = pageTitle,
        )
    }

    /**
     * Builds a single page together with its quantity control, taking dpi, shapes and assets from
     * the template. isReference is null when affectQuantity is true or when the page is a later
     * member of a linked group; otherwise it holds a PageQuantity.
     */
    suspend fun buildQuantifiedPage(
        articleId: String,
        contentPage: ContentPage,
        contentPresentation: PresentationDefinition?,
        displayIndex: Int,
        template: CustoTemplate,
        languageCode: String,
        contentLocale: ContentLocale,
        currentDisplayType: Int,
        interpolatedInfo: InterpolatedInfo,
        quantityIndex: Int,
        editionMenuData: EditionMenuData,
        selectedPageId: String?,
        failedPages: List<String>,
        leftOrdinalRawContent: Int?,
        contentPageSource: ContentPageSource,
        displayFullPhotoForLayout: Boolean,
        affectQuantity: Boolean,
    ): SinglePageWithQuantity {
        // minDpi drives both the page build and the quality check below.
        val dpi = template.minDpi
        val shapes = template.availableShapes
        val assets = template.availableAssets
        val pageViewData = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = contentPage,
            dpi = dpi,
            languageCode = languageCode,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            availableShapes = shapes,
            assetList = assets,
            onPhotoClick = null,
            contentPageSource = contentPageSource,
            displayFullPhotoForLayout = true,
            affectQuantity = !affectQuantity,
        )

        val rawTitle = contentPage.displayName
        val title = if (leftOrdinalRawContent != null && !rawTitle.isBlank()) {
            rawTitle + " " + leftOrdinalRawContent
        } else {
            rawTitle
        }
        val isAcceptable = PhotoQualityChecker.isPageQualitySufficient(contentPageSource, contentPage, dpi)
        val hasEdits = contentPage.identifier == selectedPageId
        // The display index is shifted by one, so displayIndex 0 is shown as page 1.
        val pageData = PageLayoutData(
            pageViewData = pageViewData,
            index = displayIndex + 1,
            title = title,
            isAcceptable = isAcceptable,
            editionTools = editionMenuData.tools,
            editionSelected = hasEdits,
        )

        // Same narrowing as in the other methods: only failed ids that this page shows are kept.
        val flaggedImagesIds = failedPages.filter { pageViewData.getPictureIds().contains(it) }.toPersistentSet()

        // When affectQuantity is true, no quantity control is built and the page checks below are
        // skipped.
        val isReference = if (affectQuantity) {
            null
        } else {
            // Only PRINT pages may carry a quantity. Any other type throws
            // IllegalArgumentException, so for those pages callers must pass affectQuantity as
            // true.
            if (!contentPage.isOfDisplayType(DisplayType.PRINT)) {
                throw IllegalArgumentException("Type without quantity")
            }
            // Within a linked group only the first identifier gets a quantity control. If
            // linkedPageIdentifiers is null or empty, the comparison with null is true and the page
            // gets no control.
            if (template.contentPageConfiguration.linkInContent &&
                contentPage.identifier != contentPage.linkedPageIdentifiers?.firstOrNull()
            ) {
                null // Linked page that is not the first of its group
            } else {
                val quantity = contentPage.quantity
                val maxPageCount = template.maxPages
                // A null maxPages means there is no limit; with maxPages 4, a quantityIndex of 3
                // allows adding a page and 4 does not.
                val canAddPages = maxPageCount == null || quantityIndex < maxPageCount
                val isUniqueInProject = contentPage.filledPhotoSlots.isEmpty()
                // False only when quantity is at most 1, no photo slot is filled and quantityIndex
                // is at most 1, e.g. quantity 1, no photos and index 1; a single filled slot makes
                // it true.
                val canBeAddedMultipleTimes = contentPage.quantity > 1 || !isUniqueInProject || quantityIndex > 1
                PageQuantity(
                    quantity = quantity,
                    canAddPage = canAddPages,
                    canBeAddedMultipleTimes = canBeAddedMultipleTimes,
                )
            }
        }

        // The header comes from the template's default page name, whereas buildPageSummary
        // receives it as a parameter.
        val documentHeader = template.defaultPageName.text
        return SinglePageWithQuantity(
            singlePageLayoutData = pageData,
            currentDisplayType = currentDisplayType,
            documentHeader = documentHeader,
            failedImagesIds = flaggedImagesIds,
            presentation = contentPresentation?.toPresentation(),
            isReference = isReference,
            displayListIcon = displayFullPhotoForLayout,
        )
    }

    /**
     * Builds a single page without a quantity control; the caller supplies dpi, shapes, assets and
     * the header directly.
     */
    suspend fun buildPageSummary(
        articleId: String,
        contentPage: ContentPage,
        contentPresentation: PresentationDefinition?,
        displayIndex: Int,
        pageQuantity: Int?,
        dpi: Int,
        languageCode: String,
        contentLocale: ContentLocale,
        currentDisplayType: Int,
        documentHeader: String,
        interpolatedInfo: InterpolatedInfo,
        editionMenuData: EditionMenuData,
        selectedPageId: String?,
        layoutOverrideTitle: String?,
        failedPages: List<String>,
        shapes: List<Shape>,
        assets: List<Asset>,
        leftOrdinalRawContent: Int?,
        contentPageSource: ContentPageSource,
        displayListIcon: Boolean,
    ): SinglePage {
        val pageViewData = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = contentPage,
            dpi = dpi,
            languageCode = languageCode,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            availableShapes = shapes,
            assetList = assets,
            onPhotoClick = null,
            contentPageSource = contentPageSource,
            displayFullPhotoForLayout = true,
            affectQuantity = false,
        )

        val rawTitle = contentPage.displayName
        val title = if (leftOrdinalRawContent != null && !rawTitle.isBlank()) {
            rawTitle + " " + leftOrdinalRawContent
        } else {
            rawTitle
        }
        // A non-null override replaces the whole derived title, ordinal included.
        val effectiveTitle = layoutOverrideTitle ?: title
        val isAcceptable = PhotoQualityChecker.isPageQualitySufficient(contentPageSource, contentPage, dpi)
        val hasEdits = contentPage.identifier == selectedPageId
        val pageData = PageLayoutData(
            pageViewData = pageViewData,
            index = displayIndex + 1,
            title = effectiveTitle,
            isAcceptable = isAcceptable,
            editionTools = editionMenuData.tools,
            editionSelected = hasEdits,
        )

        val failedImagesIds = failedPages.filter { pageViewData.getPictureIds().contains(it) }.toPersistentSet()

        // The expand icon is hidden only when a quantity is known and is 1 or less, e.g. 1 or 0;
        // null or 2 shows it.
        val shouldShowExpandIcon = pageQuantity == null || pageQuantity > 1
        return SinglePage(
            singlePageLayoutData = pageData,
            currentDisplayType = currentDisplayType,
            documentHeader = documentHeader,
            shouldShowExpandIcon = shouldShowExpandIcon,
            failedImagesIds = failedImagesIds,
            presentation = contentPresentation?.toPresentation(),
            displayListIcon = displayListIcon,
        )
    }

    /**
     * Builds two pages stacked top and bottom. Titles skip the ordinal step: each page uses
     * layoutOverrideTitle when it is given, otherwise its own display name, so an override gives
     * both pages the same title.
     */
    suspend fun buildFacingPages(
        articleId: String,
        pageAContentPage: ContentPage,
        pageAContentPresentation: PresentationDefinition?,
        contentPageB: ContentPage,
        contentPresentationB: PresentationDefinition?,
        displayIndex: Int,
        dpi: Int,
        languageCode: String,
        contentLocale: ContentLocale,
        currentDisplayType: Int,
        documentHeader: String,
        interpolatedInfo: InterpolatedInfo,
        leftEdition: EditionMenuData,
        rightEdition: EditionMenuData,
        selectedPageId: String?,
        layoutOverrideTitle: String?,
        failedPages: List<String>,
        shapes: List<Shape>,
        assets: List<Asset>,
        contentPageSource: ContentPageSource,
    ): VerticalDoublePage {
        val contentDataA = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = pageAContentPage,
            dpi = dpi,
            languageCode = languageCode,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            availableShapes = shapes,
            assetList = assets,
            onPhotoClick = null,
            contentPageSource = contentPageSource,
            displayFullPhotoForLayout = true,
            affectQuantity = false,
        )

        val rawTitleA = pageAContentPage.displayName
        val titleA = layoutOverrideTitle ?: rawTitleA
        val isAcceptableA = PhotoQualityChecker.isPageQualitySufficient(contentPageSource, pageAContentPage, dpi)
        val hasEditsA = pageAContentPage.identifier == selectedPageId
        // The top page is indexed displayIndex and the bottom page displayIndex + 1.
        val dataA = PageLayoutData(
            pageViewData = contentDataA,
            index = displayIndex,
            title = titleA,
            isAcceptable = isAcceptableA,
            editionTools = leftEdition.tools + rightEdition.tools,
            editionSelected = hasEditsA,
        )

        // Same arguments as the top page's call, only listed in a different order.
        val contentDataB = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = contentPageB,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            availableShapes = shapes,
            assetList = assets,
            dpi = dpi,
            onPhotoClick = null,
            contentPageSource = contentPageSource,
            displayFullPhotoForLayout = true,
            affectQuantity = false,
            languageCode = languageCode,
        )

        val rawTitleB = contentPageB.displayName
        val titleB = layoutOverrideTitle ?: rawTitleB
        val isAcceptableB = PhotoQualityChecker.isPageQualitySufficient(contentPageSource, contentPageB, dpi)
        val hasEditsB = contentPageB.identifier == selectedPageId
        val dataB = PageLayoutData(
            pageViewData = contentDataB,
            index = displayIndex + 1,
            title = titleB,
            isAcceptable = isAcceptableB,
            editionTools = rightEdition.tools,
            editionSelected = hasEditsB,
        )

        // leftFailedPhotoIds fills the top set and rightFailedPhotoIds the bottom set.
        val leftFailedPhotoIds = failedPages.filter { contentDataA.getPictureIds().contains(it) }.toPersistentSet()
        val rightFailedPhotoIds = failedPages.filter { contentDataB.getPictureIds().contains(it) }.toPersistentSet()
        return VerticalDoublePage(
            topLayoutData = dataA,
            bottomLayoutData = dataB,
            topPresentation = pageAContentPresentation?.toPresentation(),
            bottomPresentation = contentPresentationB?.toPresentation(),
            currentDisplayType = currentDisplayType,
            documentHeader = documentHeader,
            topFailedImagesIds = leftFailedPhotoIds,
            bottomFailedImagesIds = rightFailedPhotoIds,
        )
    }

    /**
     * Builds the cover view from a required first page and an optional second page, both indexed 0
     * with empty titles. The header is interpolatedInfo.title, and the sub-header is the
     * tabTitleResource value passed through.
     */
    suspend fun buildPageCollection(
        articleId: String,
        pageAContentPage: ContentPage,
        pageAContentPresentation: PresentationDefinition?,
        pageBContentPage: ContentPage?,
        mustHideEdition: Boolean,
        dpi: Int,
        languageCode: String,
        contentLocale: ContentLocale,
        interpolatedInfo: InterpolatedInfo,
        editionMenuData: EditionMenuData,
        selectedPageId: String?,
        tabTitleResource: Int,
        failedPages: List<String>,
        shapes: List<Shape>,
        assets: List<Asset>,
        photoHandler: ContentPageSource,
    ): FrontCover {
        val contentDataA = PageContentBuilder.buildPage(
            articleId = articleId,
            contentPage = pageAContentPage,
            dpi = dpi,
            languageCode = languageCode,
            contentLocale = contentLocale,
            interpolatedInfo = interpolatedInfo,
            availableShapes = shapes,
            assetList = assets,
            onPhotoClick = null,
            contentPageSource = photoHandler,
            displayFullPhotoForLayout = true,
            affectQuantity = false,
        )

        // The first page receives the edition tools; the second page further down gets an empty
        // list.
        val isAcceptableA = PhotoQualityChecker.isPageQualitySufficient(photoHandler, pageAContentPage, dpi)
        val hasEditsA = pageAContentPage.identifier == selectedPageId
        val dataA = PageLayoutData(
            pageViewData = contentDataA,
            index = 0,
            title = "",
            isAcceptable = isAcceptableA,
            editionTools = editionMenuData.tools,
            editionSelected = hasEditsA,
        )

        // Built only when a second page is given; otherwise it stays null.
        val contentDataB = pageBContentPage?.let {
            PageContentBuilder.buildPage(
                articleId = articleId,
                contentPage = it,
                contentLocale = contentLocale,
                interpolatedInfo = interpolatedInfo,
                availableShapes = shapes,
                assetList = assets,
                dpi = dpi,
                onPhotoClick = null,
                contentPageSource = photoHandler,
                displayFullPhotoForLayout = true,
                affectQuantity = false,
                languageCode = languageCode,
            )
        }

        // Checking both values lets the compiler smart-cast them to non-null; dataB is null
        // whenever no second page was given.
        val dataB = if (pageBContentPage != null && contentDataB != null) {
            val isAcceptableB = PhotoQualityChecker.isPageQualitySufficient(photoHandler, pageBContentPage, dpi)
            val hasEditsB = pageBContentPage.identifier == selectedPageId
            PageLayoutData(
                pageViewData = contentDataB,
                index = 0,
                title = "",
                isAcceptable = isAcceptableB,
                editionTools = emptyList(),
                editionSelected = hasEditsB,
            )
        } else {
            null
        }

        // One set covers both pages: an id is kept if either page shows it, and a missing second
        // page contributes false.
        val failedPhotoIds = failedPages.filter {
            contentDataA.getPictureIds().contains(it) || contentDataB?.getPictureIds()?.contains(it) ?: false
        }.toPersistentSet()
        // Only the first page's presentation is passed on; the second page has none.
        return FrontCover(
            documentHeader = interpolatedInfo.title,
            documentSubHeader = tabTitleResource,
            leftData = dataA,
            rightData = dataB,
            mustHideEdition = mustHideEdition,
            flaggedImagesIds = failedPhotoIds,
            presentation = pageAContentPresentation?.toPresentation(),
        )
    }

}
