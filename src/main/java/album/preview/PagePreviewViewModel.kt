/*
 * Turns an album's content pages into the ordered list of preview page sets: front cover, front
 * matter, book pages, back matter, back cover. Each step chooses pages by display type according
 * to the template type. Each page goes through buildPagePreview, which trims empty photo slots and
 * blank text slots before PageContentBuilder renders it. The lateinit template, content, product
 * and interpolated info must be assigned before buildAllPages runs. Building the front cover also
 * writes the cover width, ratio and color into the shared state flow.
 */
package album.preview

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.album.options.OptionsBuilder
import app.custo.store.CustoStore
import app.custo5.PageContentBuilder
import app.page.PageViewData
import app.editor.compose.AppUiHelpers
import utils.capitalized as toPageTitle
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import photos.PhotoRepository

/**
 * articleId is used twice: it scopes the PhotoRepository and it is passed to every
 * PageContentBuilder.buildPage call.
 */
class PagePreviewViewModel(application: Application, private val articleId: String) : AndroidViewModel(application) {

    /**
     * These lateinit fields are read while pages are built, so reading one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var optionsUseCase: OptionsBuilder
    internal lateinit var custoTemplate: CustoTemplate
    internal lateinit var custoContent: CustoContent
    internal lateinit var productInfo: ProductInfo

    internal val pageRepository = CustoStore(application)
    /**
     * Built once per view model for this article and handed to every page render.
     */
    private val previewRepository = PhotoRepository(application, articleId)
    /**
     * Supplies the title and price used to decide whether a text slot is blank, and is also passed
     * to the page builder.
     */
    internal lateinit var interpolatedInfo: InterpolatedInfo

    /**
     * Starts with empty and zero values; addFrontCover later replaces the cover fields through
     * copy, keeping the rest.
     */
    internal val stateFlow = MutableStateFlow(AlbumPreviewScreen("", 0, 0.0, -1, emptyList(), false))
    /**
     * Exposes the same flow object as stateFlow, so a write through either name is seen through
     * both.
     */
    val uiState: MutableStateFlow<AlbumPreviewScreen> = stateFlow

    /**
     * Runs in viewModelScope, so initialization is cancelled if the view model is cleared first.
     */
    init {
        viewModelScope.launch {
            initAlbumState(application)
        }
    }

    // The content, template and product come from their data stores, as read by
    // initAlbumStateCoroutine, which also publishes the title, page sets and spiral flag.
    private suspend fun initAlbumState(application: Application) = initAlbumStateCoroutine(application)

    /**
     * Build all pages, including covers and matters, for the given content.
     * The logic depends on the type of the template.
     */
    internal suspend fun buildAllPages(pages: List<ContentPage>): MutableList<PageSet> {
        // The list order is the display order, so the front cover comes first and the back cover
        // last.
        val pageSets = mutableListOf<PageSet>()
        addFrontCover(pageSets, pages)
        addFrontMatter(pageSets, pages)
        addBookPages(pageSets, pages)
        addBackMatter(pageSets, pages)
        addBackCover(pageSets, pages)
        return pageSets
    }

    // Add page set for back cover
    private suspend fun addBackCover(
        pageSets: MutableList<PageSet>,
        pages: List<ContentPage>
    ) {
        // Only the three book types are handled; any other template type makes buildAllPages throw
        // IllegalStateException.
        when (custoTemplate.type) {
            CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL, CustoType.BOOK_LAYFLAT -> {
                // Throws IllegalArgumentException if no page has the BACK_COVER display type; if
                // several do, only the first is used.
                val backCover = requireNotNull(pages.firstOrNull { it.layout.displayType == DisplayType.BACK_COVER })
                // First presentation displayed for the current product
                val options = optionsUseCase
                val product = productInfo
                // Takes the first presentation that OptionsBuilder.isDisplayedForProduct accepts
                // for productInfo and converts it; the result is null when none qualifies.
                val mandatoryIndication = backCover.layout.presentations
                    .firstOrNull { OptionsBuilder.isDisplayedForProduct(product, it) }
                    ?.let { AppUiHelpers.toPresentation(it) }
                // A cover is one spread page with no second page; the product indication, possibly
                // null, goes in page3.
                pageSets += PageSet(
                    title = "", // No name for back cover
                    page1 = buildPagePreview(backCover),
                    isSpread = true,
                    page2 = null,
                    page3 = mandatoryIndication
                )
            }
            else -> throw IllegalStateException()
        }
    }

    // Add page set for the back matter
    private suspend fun addBackMatter(
        pageSets: MutableList<PageSet>,
        pages: List<ContentPage>
    ) {
        // A horizontal spiral book returns here and gets no back matter set; the other two book
        // types each pick their own display type.
        val displayType = when (custoTemplate.type) {
            CustoType.BOOK_DOUBLE_PAGE -> DisplayType.SINGLE_BACK_MATTER
            CustoType.BOOK_HORIZONTAL_SPIRAL -> return
            CustoType.BOOK_LAYFLAT -> DisplayType.LAYFLAT_BACK_MATTER
            else -> throw IllegalStateException()
        }
        val backMatter = requireNotNull(pages.firstOrNull { it.layout.displayType == displayType })
        val pageView = buildPagePreview(backMatter)
        // We add a fake full white background on the right
        val left = PageViewData(
            "",
            pageView.pageRatio,
            pageView.pageWidthTmm,
            backgroundColor = "#ffffff",
            persistentListOf(),
            persistentListOf(),
            persistentListOf(),
            persistentListOf(),
            null,
            persistentListOf()
        )
        // The back matter goes on the left with a white page on the right that copies its ratio
        // and width, so both halves have the same size.
        pageSets += PageSet(
            title = "", // There is no name for back matters
            page1 = pageView,
            isSpread = false,
            page2 = left,
            page3 = null
        )
    }

    private suspend fun addFrontCover(
        pageSets: MutableList<PageSet>,
        pages: List<ContentPage>
    ) {
        when (custoTemplate.type) {
            CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL, CustoType.BOOK_LAYFLAT -> {
                val application = getApplication<Application>()
                val frontCover = requireNotNull(pages.firstOrNull { it.layout.displayType == DisplayType.FRONT_COVER })
                // The current state is read first so that copy keeps every field except the three
                // cover values.
                val uiValue = stateFlow.value
                // Width over height as a double, e.g. a 210 by 297 layout gives about 0.707.
                val ratio = frontCover.layout.widthTmm.toDouble() / frontCover.layout.heightTmm
                // first throws NoSuchElementException if none of the available colors has the
                // layout's colorKey.
                val coverColor = frontCover.layout.availableColors.first { it.colorKey == frontCover.layout.colorKey }
                // Color.parseColor throws IllegalArgumentException if the hex string is malformed,
                // which would abort the whole build.
                stateFlow.value = uiValue.copy(
                    coverWidth = frontCover.layout.widthTmm,
                    coverRatio = ratio,
                    coverColor = Color.parseColor(coverColor.backgroundColorHex)
                )
                // First presentation displayed for the current product
                val options = optionsUseCase
                val product = productInfo
                val mandatoryIndication = frontCover.layout.presentations
                    .firstOrNull { OptionsBuilder.isDisplayedForProduct(product, it) }
                    ?.let { AppUiHelpers.toPresentation(it) }
                pageSets += PageSet(
                    title = application.getString(R.string.title_display_cover),
                    page1 = buildPagePreview(frontCover),
                    isSpread = true,
                    page2 = null,
                    page3 = mandatoryIndication
                )
            }
            else -> throw IllegalStateException()
        }
    }

    private suspend fun addFrontMatter(
        pageSets: MutableList<PageSet>,
        pages: List<ContentPage>
    ) {
        // As with the back matter, a spiral book has no front matter set.
        val displayType = when (custoTemplate.type) {
            CustoType.BOOK_DOUBLE_PAGE -> DisplayType.SINGLE_FRONT_MATTER
            CustoType.BOOK_HORIZONTAL_SPIRAL -> return
            CustoType.BOOK_LAYFLAT -> DisplayType.LAYFLAT_FRONT_MATTER
            else -> throw IllegalStateException()
        }
        val application = getApplication<Application>()
        val frontMatter = requireNotNull(pages.firstOrNull { it.layout.displayType == displayType })
        val pageView = buildPagePreview(frontMatter)
        // We have to create a fake full white background on the left
        val right = PageViewData(
            "",
            pageView.pageRatio,
            pageView.pageWidthTmm,
            backgroundColor = "#ffffff",
            persistentListOf(),
            persistentListOf(),
            persistentListOf(),
            persistentListOf(),
            null,
            persistentListOf()
        )
        // This mirrors the back matter: the white page is page1 on the left and the front matter
        // is page2 on the right.
        pageSets += PageSet(
            title = application.getString(R.string.title_display_matters),
            page1 = right,
            isSpread = false,
            page2 = pageView,
            page3 = null
        )
    }

    private suspend fun addBookPages(
        pageSets: MutableList<PageSet>,
        pages: List<ContentPage>
    ) {
        when (custoTemplate.type) {
            CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> {
                // Double-page and spiral books both take SINGLE_PAGE pages and pair them; filter
                // keeps the pages in their input order.
                val singlePages = pages.filter { it.layout.displayType == DisplayType.SINGLE_PAGE }
                pageSets += addSpreads(singlePages)
            }
            CustoType.BOOK_LAYFLAT -> {
                // Layflat books take LAYFLAT_BOOK_PAGE pages and give each one its own set.
                val singlePages = pages.filter { it.layout.displayType == DisplayType.LAYFLAT_BOOK_PAGE }
                pageSets += addSinglePages(singlePages)
            }
            else -> throw IllegalStateException()
        }
    }

    // For double-page and horizontal spiral books, we create page sets from pairs
    private suspend fun addSpreads(singlePages: List<ContentPage>): MutableList<PageSet> {
        // An odd page count throws IllegalStateException; an empty list gives no sets.
        check(singlePages.size % 2 == 0) { "Page number must be even" }
        val application = getApplication<Application>()
        // The template's plural page name is used when present, otherwise the string resource.
        val bookPlural = custoTemplate.defaultPageName.plural ?: application.getString(R.string.book_plural)
        val bookPageSets = mutableListOf<PageSet>()
        for (i in 0 until singlePages.size / 2) {
            // The pair index maps to page numbers 2i+1 and 2i+2, e.g. i = 0 gives "1 - 2" and i =
            // 2 gives "5 - 6".
            val name = "${bookPlural.toPageTitle()} ${i * 2 + 1} - ${i * 2 + 2}"
            // Pages at even indices go on the left and the following odd index goes on the right.
            val left = buildPagePreview(singlePages[i * 2])
            val right = buildPagePreview(singlePages[(i * 2) + 1])
            bookPageSets += PageSet(
                title = name,
                page1 = left,
                isSpread = false,
                page2 = right,
                page3 = null
            )
        }
        return bookPageSets
    }

    // For layflat books, we create page sets from a single item
    private suspend fun addSinglePages(singlePages: List<ContentPage>): MutableList<PageSet> {
        val application = getApplication<Application>()
        // The template's singular page name is used when present, otherwise the string resource.
        val bookSingular = custoTemplate.defaultPageName.singular ?: application.getString(R.string.book_singular)
        val bookPageSets = mutableListOf<PageSet>()
        // The zero-based index becomes a one-based number, e.g. the third page is titled with 3.
        singlePages.forEachIndexed { i, page ->
            val name = "${bookSingular.toPageTitle()} ${i + 1}"
            bookPageSets += PageSet(
                title = name,
                page1 = buildPagePreview(page),
                isSpread = false,
                page2 = null,
                page3 = null
            )
        }
        return bookPageSets
    }

    private suspend fun buildPagePreview(page: ContentPage): PageViewData {
        // A new layout is built with copy: photo slots are replaced by the filled ones, and text
        // slots are dropped when blank.
        val layout = page.layout.copy(
            // No need to fill empty slots
            photoSlots = page.filledPhotoSlots,
            // Blank text slots are left out
            textSlots = page.layout.textSlots.filterNot {
                // Blankness is judged against the interpolated title, the page's yearMonth, an
                // empty list and the interpolated price.
                it.hasBlankContent(
                    interpolatedInfo.title,
                    page.layout.yearMonth,
                    emptyList(),
                    interpolatedInfo.price
                )
            }
        )
        // The page is rebuilt around the trimmed layout, keeping its identifier, display name and
        // quantity.
        val previewPage = ContentPage(page.identifier, layout, page.displayName, null, page.quantity)
        // Every page is rendered with index 0 and false, together with the content title and
        // locale and the template's shapes and assets.
        return PageContentBuilder.buildPage(
            articleId,
            previewPage,
            0,
            custoContent.title,
            custoContent.locale,
            interpolatedInfo,
            false,
            custoTemplate.availableShapes,
            custoTemplate.availableAssets,
            previewRepository
        )
    }
}
