/*
 * Prepares the envelope color picker: it reads the article's customization content once, builds
 * non-editable front and back envelope pages from it, and publishes them with the colors both
 * sides share as one StateFlow snapshot. getContent picks the draft or the current content from a
 * saved-state flag and caches it. loadState uses that content together with the template, product
 * info and options builder fields, so those fields must be assigned before it runs. One-off events
 * go through an unbounded channel that is exposed as a flow.
 */
package app.envelope

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import components.Companion2
import photos.PhotoRepository
import app.album.options.OptionsBuilder
import app.custo5.PageContentBuilder
import app.logging.Logger
import app.editor.compose.AppUiHelpers

import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.DisplayType

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EnvelopeColorSelectionViewModel(
    application: Application,
    private val articleId: String,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mutableState = MutableStateFlow(EnvelopeEditionState())
    /**
     * Read-only view of mutableState; only this class replaces the snapshot.
     */
    val state: StateFlow<EnvelopeEditionState> = mutableState


    /**
     * With an unlimited buffer, sending never suspends, and receiveAsFlow hands each event to just
     * one collector.
     */
    internal val eventChannel = Channel<EnvelopeColorSelectionEvent>(Channel.UNLIMITED)
    val events = eventChannel.receiveAsFlow()

    private val articleRepository: PhotoRepository
    internal val contentUseCase: KustomizationInteractor
    internal val contentRepository: CustoStore

    init {
        articleRepository = PhotoRepository(application, articleId)
        // Throws ClassCastException if the application does not implement Companion2.
        contentUseCase = (application as Companion2).fallbackSource
        contentRepository = CustoStore(application)

        viewModelScope.launch {
            TemplateLoadContinuation(application)
        }
    }

    /**
     * Leaves the state untouched when either envelope side is missing; otherwise it replaces all
     * six state fields in one assignment.
     */
    internal suspend fun loadState() {
        val content = getContent()

        // The early return keeps the previous snapshot, which is the empty default if nothing has
        // loaded yet.
        val frontPage = content.extractFirstPage(DisplayType.FRONT_ENVELOPE) ?: return
        val backPage = content.extractFirstPage(DisplayType.BACK_ENVELOPE) ?: return

        val template = custoTemplate
        val product = productInfo
        // Shared by the front and the back of the envelope
        val interpolatedInfo = with(content) {
            // Price comes from the product's total for the template's minimum pages, quantity
            // increment and the content's page count.
            InterpolatedInfo(
                title = title,
                titleFont = TextFont.fromIdentifier(template, titleFontKey),
                startingYearMonth = startingYearMonth,
                price = product.getTotalPrice(
                    template.minPages,
                    template.quantityIncrement,
                    extractPageCount(template)
                ),
            )
        }

        // dpi 0 and isEditable false build a preview-only page; the back side is built with the
        // same arguments except the page.
        val frontEnvelope = with(PageContentBuilder) {
            buildPage(
                articleId = articleId,
                page = frontPage,
                dpi = 0,
                conditionKey = content.title,
                locale = content.locale,
                interpolatedFieldInfo = interpolatedInfo,
                isEditable = false,
                shapes = custoTemplate.availableShapes,
                assets = custoTemplate.availableAssets,
                photoSource = articleRepository,
            )
        }

        val frontProduct = productInfo
        // Picks the first presentation accepted for the current product; null when the list is
        // empty or none matches.
        val frontPresentation = with(optionsUseCase) {
            frontPage.layout.presentations.firstOrNull {
                OptionsBuilder.isDisplayedForProduct(frontProduct, it)
            }
        }?.let { AppUiHelpers.toPresentation(it) }

        val backEnvelope = with(PageContentBuilder) {
            buildPage(
                articleId = articleId,
                page = backPage,
                dpi = 0,
                conditionKey = content.title,
                locale = content.locale,
                interpolatedFieldInfo = interpolatedInfo,
                isEditable = false,
                shapes = custoTemplate.availableShapes,
                assets = custoTemplate.availableAssets,
                photoSource = articleRepository,
            )
        }

        val backProduct = productInfo
        val backPresentation = with(optionsUseCase) {
            backPage.layout.presentations.firstOrNull {
                OptionsBuilder.isDisplayedForProduct(backProduct, it)
            }
        }?.let { AppUiHelpers.toPresentation(it) }

        // Only the colors offered on both sides of the envelope, in front page order
        val frontColors = frontPage.layout.availableColors
        val backColors = backPage.layout.availableColors
        val availableColors = frontColors
            .filter { it in backColors }
            .toImmutableList()

        // Null when the front's current color is not among the shared colors, e.g. front offers
        // red, blue, green and back offers blue, red: the list becomes red, blue and a green front
        // selects nothing.
        val selectedColor = availableColors.find { it.colorKey == frontPage.layout.colorKey }

        mutableState.value = state.value.copy(
            frontEnvelope = frontEnvelope,
            frontPresentation = frontPresentation,
            backEnvelope = backEnvelope,
            backPresentation = backPresentation,
            colors = availableColors,
            selectedColor = selectedColor
        )
    }

    /**
     * Read by loadState, so it must be assigned before loadState is called or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var custoTemplate: CustoTemplate

    lateinit var productInfo: ProductInfo

    lateinit var optionsUseCase: OptionsBuilder

    private var cachedContent: CustoContent? = null

    /**
     * Returns the cached content after the first call, so later changes to the draft flag are
     * ignored.
     */
    internal suspend fun getContent(): CustoContent {
        cachedContent?.let { return it }

        // Only an explicit true selects the draft; a missing key or false reads the current
        // content.
        val isDraft = savedStateHandle.get<Boolean>("draft") == true
        val content = if (isDraft) {
            Logger.d(LOG, "Kustom - Get draft for 'getContent()'")
            // The cast throws ClassCastException if the stored value is not CustoContent.
            contentRepository.readTemplateValue() as CustoContent
        } else {
            Logger.d(LOG, "Kustom - Get current state for 'getContent()'")
            contentRepository.readContentKey() as CustoContent
        }

        cachedContent = content
        return content
    }

    companion object {
        private const val LOG = "EnvelopeColorSelectionViewModel"
    }
}
