/*
 * Backs a screen where the user picks pages to remove from a customized product. On creation, a
 * coroutine does the setup: it loads the template and product info from their data stores, reads
 * the content from the asset store, builds the uploader and the interpolated info, keeps the
 * preselected ids, and publishes one RemovePagesState. Extension functions in this package then
 * change selectedPages and republish the state through buildPageItems, or save the content and
 * send an Event. The lateinit fields are usable only after that coroutine has set them.
 */
package app.custo.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.content.photos.PhotoUploader
import app.custo.store.CustoStore
import app.custo.store.templateDataStore
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.launch.KustomizationInteractor
import app.datastore.CustoTemplateConfig
import app.datastore.findRecord
import com.lanbedor.kustom.base.ProductInfo
import app.custo5.PageContentBuilder
import app.page.view.PagePosition
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.CustoType
import datastore.ProductInfoCoroutine
import datastore.productInfoDataStore
import datastore.StringToProductClassCoroutine
import kotlin.properties.Delegates
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import photos.PhotoRepository
import java.util.Locale

internal class EditorViewModel(
    private val application: Application,
    internal val assetStorage: CustoStore,
    private val articleId: String,
    preSelection: List<String>,
    internal val interactor: KustomizationInteractor,
) : AndroidViewModel(application) {

    /**
     * Assigned only inside the init coroutine, so onCleared checks isInitialized before releasing
     * it.
     */
    internal lateinit var uploadUseCase: PhotoUploader
    internal val selectedPages = ArrayList<String>()

    /**
     * The unlimited buffer means send never suspends, and receiveAsFlow hands each event to a
     * single collector, once.
     */
    internal val eventChannel = Channel<Event>(Channel.UNLIMITED)
    internal val eventFlow = eventChannel.receiveAsFlow()

    internal val mutableUiState = MutableStateFlow(RemovePagesState())
    internal val uiState: StateFlow<RemovePagesState> = mutableUiState

    internal lateinit var content: CustoContent
    private lateinit var interpolatedInfo: InterpolatedInfo
    private lateinit var template: CustoTemplate

    internal val photoRepository = PhotoRepository(application, articleId)

    /**
     * Reading this through the notNull delegate before the init coroutine assigns it throws
     * IllegalStateException.
     */
    private var totalPages by Delegates.notNull<Int>()

    init {
        viewModelScope.launch {
            val templateStore = application.templateDataStore
            val templateConfig = CustoTemplateConfig(templateStore, TemplateSaveContinuation(), TemplateLoadContinuation(), "CustoTemplate")
            template = templateConfig.findRecord("store_key")

            val productInfoStore = application.productInfoDataStore
            val productInfoConfig = CustoTemplateConfig<ProductInfo>(productInfoStore, ProductInfoCoroutine(2, null), StringToProductClassCoroutine(2, null), "ProductInfo")
            val productInfo = productInfoConfig.findRecord("store_key")

            // Throws ClassCastException if the stored object is not a CustoContent.
            content = assetStorage.readContentKey() as CustoContent
            uploadUseCase = PhotoUploader(application, interactor, articleId, template.uploadMinSidePx)

            // The price uses the page count before any removal.
            interpolatedInfo = InterpolatedInfo(
                content.title,
                TextFont.fromIdentifier(template, content.titleFontKey),
                content.startingYearMonth,
                productInfo.getTotalPrice(template.minPages, template.quantityIncrement, content.extractPageCount(template))
            )
            // additionalPages is derived from this. For example, 30 pages with a template minimum
            // of 20 gives 10, which is the cap on how many pages togglePageSelection lets the user
            // select.
            totalPages = content.extractPageCount(template)

            // Keeps only the preselected ids that match a countable page, in page order. Ids that
            // match no page are dropped.
            val countablePages = content.countablePages(template)
            countablePages.map { it.identifier }.forEach { pageId ->
                if (pageId in preSelection) {
                    selectedPages.add(pageId)
                }
            }

            mutableUiState.value = RemovePagesState(
                items = buildPageItems(),
                selectionCount = selectedPages.size,
                increment = template.quantityIncrement,
                // Number of page thumbnails shown per row
                spanCount = when (template.type) {
                    // Layflat books show 2 per row, double-page and spiral books show 4, and
                    // murals use the template's own count. Every other type throws.
                    CustoType.BOOK_LAYFLAT -> 2
                    CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> 4
                    CustoType.MURAL -> template.pagesByLine
                    CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL, CustoType.PRINT ->
                        throw IllegalArgumentException("Unsupported content model")
                },
                pluralName = template.defaultPageName.plural
                    ?.lowercase(Locale.getDefault())
                    ?: application.getString(app.resources.R.string.book_plural),
                minPages = template.minPages,
                additionalPages = totalPages - template.minPages,
            )
        }
    }

    /**
     * Rebuilds the view data for every countable page and wraps each one with a 1-based index, a
     * position and the current selection flag. Callers re-run it after each toggle so isSelected
     * matches selectedPages.
     */
    internal suspend fun buildPageItems(): List<PageItem> =
        content.countablePages(template)
            .map { page ->
                PageContentBuilder.buildPage(
                    articleId = articleId,
                    page = page,
                    dpi = 0,
                    conditionKey = content.title,
                    locale = content.locale,
                    interpolatedFieldInfo = interpolatedInfo,
                    isEditable = false,
                    shapes = template.availableShapes,
                    assets = template.availableAssets,
                    photoSource = photoRepository,
                )
            }
            .mapIndexed { index, pageViewData ->
                PageItem(
                    pageData = pageViewData,
                    pageIndex = index + 1,
                    pagePosition = if (template.type == CustoType.BOOK_DOUBLE_PAGE || template.type == CustoType.BOOK_HORIZONTAL_SPIRAL) {
                        // Index 0 (page 1) is left and index 1 (page 2) is right, alternating from
                        // there.
                        if (index % 2 == 0) PagePosition.LEFT else PagePosition.RIGHT
                    } else {
                        PagePosition.CENTER
                    },
                    isSelected = selectedPages.contains(pageViewData.identifier),
                )
            }

    /**
     * Only hides the dialog; items and counts stay as they are.
     */
    fun refreshState() {
        mutableUiState.value = mutableUiState.value.copy(showDialog = false)
    }

    /** The screen's one-off events: the pages are removed and the editor takes over again. */
    enum class Event { BackToFullEdition }

    override fun onCleared() {
        super.onCleared()
        if (::uploadUseCase.isInitialized) {
            uploadUseCase.release()
        }
    }
}
