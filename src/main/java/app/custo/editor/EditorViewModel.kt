package app.custo.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.content.photos.PhotoUploader
import app.custo.store.CustoStore
import app.custo.store.DataStoreHolder
import app.custo.store.TemplateLoadContinuation
import app.custo.store.TemplateSaveContinuation
import app.custo.launch.KustomizationInteractor
import app.datastore.CustoTemplateConfig
import app.custo5.PageContentBuilder
import app.page.view.PagePosition
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.CustoType
import datastore.ProductInfoCoroutine
import datastore.ProductInfoDataStore
import datastore.StringToProductClassCoroutine
import font.ObservableDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import photos.PhotoRepository
import java.util.Locale

/**
 * Template, product info and content load in the init coroutine. content, template and
 * interpolatedInfo stay unset until it reaches them, so buildPageItems and the extension functions
 * must not run before uiState is first replaced.
 */
internal class EditorViewModel(
    private val application: Application,
    internal val assetStorage: CustoStore,
    private val articleId: String,
    preSelection: List<String>,
    internal val interactor: KustomizationInteractor,
) : AndroidViewModel(application) {

    internal lateinit var uploadUseCase: PhotoUploader
    internal val selectedPages = ArrayList<String>()

    /**
     * UNLIMITED capacity means send never suspends. Events wait in the buffer until collected, and
     * receiveAsFlow hands each one to a single collector.
     */
    internal val eventChannel = Channel<RemovePagesEvent>(Channel.UNLIMITED)
    internal val eventFlow = eventChannel.receiveAsFlow()

    internal val mutableUiState = MutableStateFlow(RemovePagesState())
    internal val uiState: StateFlow<RemovePagesState> = mutableUiState

    internal lateinit var content: CustoContent
    private lateinit var interpolatedInfo: InterpolatedInfo
    private lateinit var template: CustoTemplate

    internal val photoRepository = PhotoRepository(application, articleId)

    private var totalPages by ObservableDelegate<Int>()

    init {
        viewModelScope.launch {
            val templateStore = DataStoreHolder.templateDataStore.getValue(application, DataStoreHolder.properties[0])
            val templateConfig = CustoTemplateConfig(templateStore, TemplateSaveContinuation, TemplateLoadContinuation, "CustoTemplate")
            template = templateConfig.readValue()

            val productInfoStore = ProductInfoDataStore.dataStore.getValue(application, ProductInfoDataStore.delegates[0])
            val productInfoConfig = CustoTemplateConfig(productInfoStore, ProductInfoCoroutine, StringToProductClassCoroutine, "ProductInfo")
            val productInfo = productInfoConfig.readValue()

            content = assetStorage.readContentKey()
            // Reads uploadMinSidePx from template, so this must follow the template read.
            uploadUseCase = PhotoUploader(application, interactor, articleId, template.uploadMinSidePx)

            interpolatedInfo = InterpolatedInfo(
                content.title,
                TextFont.fromIdentifier(template, content.titleFontKey),
                content.startingYearMonth,
                productInfo.getTotalPrice(template.minPages, template.quantityIncrement, content.extractPageCount(template))
            )
            // Uses the same page count as the price above; additionalPages below is derived from
            // it.
            totalPages = content.extractPageCount(template)

            val countablePages = content.countablePages(template)
            // Keeps only preselected ids that are countable pages, in page order; other ids are
            // dropped.
            countablePages.map { it.identifier }.forEach { pageId ->
                if (pageId in preSelection) {
                    selectedPages.add(pageId)
                }
            }

            mutableUiState.value = RemovePagesState(
                items = buildPageItems(),
                selectionCount = selectedPages.size,
                sorDivider = template.quantityIncrement,
                // Number of page thumbnails shown per row
                pagesPerRow = when (template.type) {
                    CustoType.BOOK_LAYFLAT -> 2
                    CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> 4
                    CustoType.MURAL -> template.pagesByLine
                    // These types make the launched coroutine fail, so uiState keeps its initial
                    // value.
                    CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL, CustoType.PRINT ->
                        throw IllegalArgumentException("Unsupported content model")
                },
                pluralTemplateName = template.defaultPageName.plural
                    ?.lowercase(Locale.getDefault())
                    ?: application.getString(app.resources.R.string.book_plural),
                minPages = template.minPages,
                additionalPages = totalPages - template.minPages,
            )
        }
    }

    internal suspend fun buildPageItems(): List<PageItem> =
        content.countablePages(template)
            .map { page ->
                PageContentBuilder.buildPage(
                    articleId = articleId,
                    page = page,
                    previewMode = 0,
                    title = content.title,
                    locale = content.locale,
                    interpolatedInfo = interpolatedInfo,
                    isLeftPages = false,
                    availableShapes = template.availableShapes,
                    availableAssets = template.availableAssets,
                    photoRepository = photoRepository,
                )
            }
            .mapIndexed { index, pageViewData ->
                PageItem(
                    pageViewData = pageViewData,
                    placeHolderLabel = index + 1,
                    position = if (template.type == CustoType.BOOK_DOUBLE_PAGE || template.type == CustoType.BOOK_HORIZONTAL_SPIRAL) {
                        // Even indices go left and odd indices right, so the first page starts a
                        // spread on the left.
                        if (index % 2 == 0) PagePosition.LEFT else PagePosition.RIGHT
                    } else {
                        PagePosition.CENTER
                    },
                    isSelected = selectedPages.contains(pageViewData.identifier),
                )
            }

    fun refreshState() {
        // Only hides the dialog; items and selection are kept.
        mutableUiState.value = mutableUiState.value.copy(showDialog = false)
    }

    override fun onCleared() {
        super.onCleared()
        // The init coroutine may be cancelled or fail before uploadUseCase is assigned.
        if (::uploadUseCase.isInitialized) {
            uploadUseCase.release()
        }
    }
}
