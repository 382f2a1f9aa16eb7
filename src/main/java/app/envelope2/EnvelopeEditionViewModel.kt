/*
 * Loads the envelope's customization content and turns its front envelope page into display state
 * for the editing screen. getContent reads the content once from CustoStore, choosing the draft or
 * the current state by the "draft" flag in SavedStateHandle, and caches it in content.
 * refreshState then publishes through state the built front page, its first presentation shown for
 * the product, and whether the back page is editable. One-off events travel separately through an
 * unlimited channel exposed as events.
 */
package app.envelope2

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.album.options.OptionsBuilder
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.custo5.PageContentBuilder
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.DisplayType
import components.Companion2
import logging.AppLogger
import photos.PhotoRepository
import app.editor.compose.AppUiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class EnvelopeEditionViewModel(
    application: Application,
    val articleId: String,
    internal val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * These must be assigned before refreshState gets past a missing front page, because only that
     * later path reads them; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var custoTemplate: CustoTemplate
    lateinit var productInfo: ProductInfo
    lateinit var optionsUseCase: OptionsBuilder

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * With unlimited capacity, sending never suspends or drops an event, and receiveAsFlow hands
     * each event to just one collector.
     */
    internal val eventChannel = Channel<EditEvent>(Channel.UNLIMITED)
    val events: Flow<EditEvent> = eventChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow(EnvelopeEditionState(null, null, false))
    val state: StateFlow<EnvelopeEditionState> = mutableState

    // Observed by the screen, which reads the envelope's back from it after each edit.
    internal var content: CustoContent? by mutableStateOf(null)

    private val repository = PhotoRepository(application, articleId)
    internal val loadUseCase: KustomizationInteractor = (application as Companion2).fallbackSource
    internal val contentStore = CustoStore(application)

    /**
     * As a mutable property it cannot be smart-cast after the null check, hence requireNotNull
     * below; each refreshState call overwrites it.
     */
    private var frontPage: ContentPage? = null

    init {
        viewModelScope.launch {
            InitDataLoaderCoroutine(this@EnvelopeEditionViewModel, application)()
        }
    }

    internal suspend fun refreshState() {
        val currentContent = getContent()
        frontPage = currentContent.extractFirstPage(DisplayType.FRONT_ENVELOPE)

        val backPage = currentContent.extractFirstPage(DisplayType.BACK_ENVELOPE)
        // On the early return below, the previous flag is carried over instead of being recomputed
        // from the back page.
        val envelopeEditable = mutableState.value.bothSideEditable

        if (frontPage == null) {
            mutableState.value = EnvelopeEditionState(null, null, envelopeEditable)
            return
        }

        val info = InterpolatedInfo(
            title = currentContent.title,
            titleFont = TextFont.fromIdentifier(custoTemplate, currentContent.titleFontKey),
            startingYearMonth = currentContent.startingYearMonth,
            price = productInfo.getTotalPrice(
                custoTemplate.minPages,
                custoTemplate.quantityIncrement,
                currentContent.extractPageCount(custoTemplate)
            )
        )
        // The page is built read-only at dpi 0, with the content title as condition key and the
        // repository as photo source.
        val pageData =
            PageContentBuilder.buildPage(
                articleId = articleId,
                page = requireNotNull(frontPage),
                dpi = 0,
                conditionKey = currentContent.title,
                locale = currentContent.locale,
                interpolatedFieldInfo = info,
                isEditable = false,
                shapes = custoTemplate.availableShapes,
                assets = custoTemplate.availableAssets,
                photoSource = repository
            )

        // First presentation of the front page that is displayed for the current product
        val frontPageOption = frontPage?.run {
            // find keeps the first presentation in layout order that isDisplayedForProduct accepts
            // for productInfo; with no match the option stays null.
            with(optionsUseCase) {
                layout.presentations.find { presentation ->
                    OptionsBuilder.isDisplayedForProduct(
                        productInfo, presentation
                    )
                }
            }

        }?.run {
            AppUiHelpers.toPresentation(this)
        }

        // A missing back page counts as not editable, since null == true is false.
        val newEnvelopeEditable = backPage?.hasEditableText() == true

        mutableState.value =
            EnvelopeEditionState(pageData, frontPageOption, newEnvelopeEditable)
    }


    suspend fun getContent(): CustoContent {
        // A missing "draft" entry reads as null, which is not true, so the current state is
        // loaded.
        val savedContent = savedStateHandle.get<Boolean>("draft") == true
        // The store is read only while content is null; afterwards every call returns the cached
        // value, so a later change of the "draft" flag has no effect.
        return content ?: (if (!savedContent) {
            AppLogger.log(
                "EnvelopeEditionViewModel",
                "Kustom - Get current state for 'getContent()'"
            )
            contentStore.readContentKey() as CustoContent
        } else {
            AppLogger.log("EnvelopeEditionViewModel", "Kustom - Get draft for 'getContent()'")
            contentStore.readTemplateValue() as CustoContent
        }).also {
            // Assigning this Compose state notifies the screen that observes content.
            content = it
        }
    }
}
