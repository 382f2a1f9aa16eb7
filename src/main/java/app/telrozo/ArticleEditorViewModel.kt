/*
 * Runs the editing screen for one article's cover. Construction starts background loads for the
 * template, compatible layouts, product info, photo uploader and options. loadInitialState then
 * takes the cover and spine pages from the content, finds the starting layout and publishes a
 * preview and one option per layout into mutableState. Edit methods (swapSlots, addPhotoToSlot,
 * updateLayoutIndex, fillCoverWithPhoto) change the content through helpers, mirror the change
 * into retainedLayoutData and send OverlayClose on eventChannel. cover, interpolatedInfo and
 * initialLayout are only set by loadInitialState, so it must finish before swapSlots, applyLayout,
 * buildLayoutOptions or buildPreview run.
 */
package app.telrozo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.album.options.OptionsBuilder
import app.content.photos.CustoPageCollector
import app.content.photos.PhotoSlotFiller
import app.content.photos.PhotoSwapper
import app.content.photos.PhotoUploader
import app.content.photos.SlotPhotoUploader
import app.content.photos.TemplateLayoutUseCase
import app.custo.launch.KustomizationInteractor
import app.custo5.InterpolatedInfoFactory
import app.custo5.PageContentBuilder
import app.custo6.ContentProxy
import app.editor.compose.AppUiHelpers
import app.photo3.PhotoItem
import app.resources3.DrawableResources
import app.ui.pages.PageComposables
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import photos.PhotoRepository

/**
 * isDraft and the saved "draft" entry together choose which content loadContent reads, and
 * articleId scopes both the photo repository and every built page.
 */
class ArticleEditorViewModel(
    application: Application,
    internal val isDraft: Boolean,
    internal val articleId: String,
    internal val contentProxy: ContentProxy,
    internal val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Stays null when the content has no spine page, and buildPreview then leaves its spine data
     * null.
     */
    var spine: ContentPage? = null
    /**
     * Reading this before loadInitialState has assigned it throws
     * UninitializedPropertyAccessException, as it does for initialLayout and interpolatedInfo.
     */
    lateinit var cover: ContentPage
    lateinit var initialLayout: ContentLayout
    lateinit var interpolatedInfo: InterpolatedInfo
    /**
     * reload resets this to false before it relaunches the cover load.
     */
    var isReady = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * With unlimited capacity, trySend does not fail for lack of room, and receiveAsFlow hands
     * each event to just one collector.
     */
    internal val eventChannel: Channel<OverlayController> = Channel(Channel.UNLIMITED)
    val events: Flow<OverlayController> = eventChannel.receiveAsFlow()
    /**
     * Holds a null preview, no layout options and index 0 until loadInitialState publishes real
     * data.
     */
    internal val mutableState = MutableStateFlow(TelroZoState(null, persistentListOf(), 0))
    /**
     * This is the same flow object as mutableState, so anything collecting state sees every value
     * that is written to mutableState.
     */
    val state: MutableStateFlow<TelroZoState> = mutableState

    internal val kustomizationInteractor: KustomizationInteractor = PageComposables.getKustomComponent(application)
    /**
     * Kept in step with the cover: swaps, added slots and full repopulations from cover are all
     * applied here as well.
     */
    internal val retainedLayoutData = RetainedLayoutData()
    private val assetRepository: PhotoRepository = PhotoRepository(application, articleId)

    /**
     * Stays at -1 until a layout is chosen, and indexOfFirst also yields -1 when no layout
     * matches.
     */
    var selectedLayoutIndex = -1

    /**
     * All five deferreds start at construction in viewModelScope, and later methods only await
     * them. The cast throws ClassCastException if the coroutine returns some other type.
     */
    internal val templateDeferred: Deferred<CustoTemplate> =
        viewModelScope.async { InitCustoTemplateCoroutine(application)(this) as CustoTemplate }
    internal val layoutsDeferred: Deferred<List<ContentLayout>> =
        viewModelScope.async { loadCompatibleLayoutsJob(this@ArticleEditorViewModel) }
    private val productInfoDeferred: Deferred<ProductInfo> =
        viewModelScope.async { loadProductInfoJob(application) }
    internal val uploaderDeferred: Deferred<PhotoUploader> =
        viewModelScope.async { buildUploadRequestJob(application, this@ArticleEditorViewModel) }
    private val optionsDeferred: Deferred<OptionsBuilder> = viewModelScope.async { loadProductListAndTemplateJob(application, this@ArticleEditorViewModel) }

    init {
        viewModelScope.launch { awaitStateJob(this@ArticleEditorViewModel) }
    }

    /**
     * Swaps photos in the loaded content and in retainedLayoutData, passing cover, so
     * loadInitialState must have run first.
     */
    suspend fun swapSlots(from: ImageLocationInContent, to: ImageLocationInContent) {
        val customoConfig = templateDeferred.await()
        val content = loadContent()
        PhotoSwapper.swapPhotos(content, from, to, customoConfig.zoomOutEnabled)
        retainedLayoutData.swapPhotos(from.slotId, to.slotId, cover, customoConfig)
    }

    suspend fun addPhotoToSlot(assetId: String, target: ImageLocationInContent) {
        val customoConfig = templateDeferred.await()
        val content = loadContent()
        val page = content.contentPage(target.pageId) ?: throw IllegalArgumentException("Required value was null.")
        val asset = assetRepository.fetchPhoto(assetId)
        val uploader = uploaderDeferred.await()
        SlotPhotoUploader.uploadToSlot(
            assetRepository, asset, page, content, target.slotId, customoConfig.zoomOutEnabled, uploader
        )
        // The slot is looked up after the upload, so retainedLayoutData records it with its new
        // photo.
        val slot = page.findEditablePhotoSlot(target.slotId) ?: throw IllegalArgumentException("Required value was null.")
        retainedLayoutData.addPhotoSlot(slot)
        eventChannel.trySend(OverlayController.OverlayClose)
    }

    suspend fun updateLayoutIndex(layout: ContentLayout) {
        val layouts = layoutsDeferred.await()
        // With layouts [a, b, c] and layout b the index is 1, while an unlisted layout gives -1
        // but is still applied.
        selectedLayoutIndex = layouts.indexOfFirst { it.identifier == layout.identifier }
        applyLayout(layout)
        eventChannel.trySend(OverlayController.OverlayClose)
    }

    /**
     * The text layout is applied first and the layout's colour key second, and both act on cover.
     */
    private suspend fun applyLayout(layout: ContentLayout) {
        val content = loadContent()
        val customoConfig = templateDeferred.await()
        TemplateLayoutUseCase.applyTextLayoutIfChanged(content, customoConfig, cover, layout.identifier, retainedLayoutData)
        TemplateLayoutUseCase.applyColorKeyToPage(cover, content, layout.colorKey)
    }

    // Builds one cover option per available layout, filled with the cover's photos and its matching spine.
    internal suspend fun buildLayoutOptions(): ImmutableList<CoverData> {
        // optionsDeferred is awaited only so that its load has finished, since its result is not
        // used here.
        val uploader = uploaderDeferred.await()
        optionsDeferred.await()
        val productInfo = productInfoDeferred.await()
        val customoConfig = templateDeferred.await()
        val photoIds = cover.photoIds
        val layouts = layoutsDeferred.await()
        // Each layout gets a fresh page, and the content is loaded again for every layout.
        return layouts.map { layout ->
            val page = ContentPage("", layout, "", null, 1)
            val zoomOut = customoConfig.zoomOutEnabled
            val content = loadContent()
            // Asks for spine layouts that fit this candidate page. The first one takes the
            // candidate's colorKey, which it keeps because the returned object itself is changed,
            // so the option's spine matches its cover colour.
            val compatible = customoConfig.getCompatibleLayouts(
                content.locale, content.title, listOf(page), PageType("spine"), null, null
            )
            compatible.firstOrNull()?.colorKey = layout.colorKey
            val pageWithColor = compatible.firstOrNull()?.let { ContentPage(it.identifier, it, "", null, 1) }
            // Fills the fresh page's photo slots via CustoPageCollector before the cover's photos
            // are placed below.
            with(CustoPageCollector) { assetRepository.fillPhotoSlots(page, content, uploader) }
            // The placeholder's URI is built from the app package name and a drawable resource id.
            val placeholder = PhotoItem(
                "cover_placeholder",
                "android.resource://" + getApplication<Application>().packageName + "/" + DrawableResources.cover_placeholder,
                PhotoProvider.FOTOM, 2698, 3598, null
            )
            // Cover photos fill the empty slots in order, so three empty slots and two photos
            // leave the third slot empty.
            page.emptyPhotoSlots.forEachIndexed { index, slot ->
                if (index < photoIds.size) {
                    val asset = assetRepository.fetchPhoto(photoIds[index])
                    SlotPhotoUploader.uploadToSlot(assetRepository, asset, page, content, slot.id, zoomOut, uploader)
                }
            }
            // Option pages are built with false and the placeholder, whereas buildPreview passes
            // true and no placeholder.
            val pageData = PageContentBuilder.buildPage(
                articleId, page, 0, content.title, content.locale, interpolatedInfo,
                false, customoConfig.availableShapes, customoConfig.availableAssets, assetRepository, placeholder
            )
            val spineData = pageWithColor?.let {
                PageContentBuilder.buildPage(
                    articleId, it, 0, content.title, content.locale, interpolatedInfo,
                    false, customoConfig.availableShapes, customoConfig.availableAssets, assetRepository, placeholder
                )
            }
            // Uses the first presentation that OptionsBuilder shows for this product, or null if
            // none qualifies.
            CoverData(
                pageData,
                page.layout.presentations.firstOrNull { OptionsBuilder.isDisplayedForProduct(productInfo, it) }?.let { AppUiHelpers.toPresentation(it) },
                spineData,
                layout
            )
        }.toImmutableList()
    }

    /**
     * Unlike the options, the preview is built from the real cover and spine pages as they stand
     * now.
     */
    internal suspend fun buildPreview(): CoverData {
        optionsDeferred.await()
        val productInfo = productInfoDeferred.await()
        val customoConfig = templateDeferred.await()
        val content = loadContent()
        val pageData = PageContentBuilder.buildPage(
            articleId, cover, 0, content.title, content.locale, interpolatedInfo,
            true, customoConfig.availableShapes, customoConfig.availableAssets, assetRepository
        )
        val spineData = spine?.let {
            PageContentBuilder.buildPage(
                articleId, it, 0, content.title, content.locale, interpolatedInfo,
                true, customoConfig.availableShapes, customoConfig.availableAssets, assetRepository
            )
        }
        return CoverData(
            pageData,
            cover.layout.presentations.firstOrNull { OptionsBuilder.isDisplayedForProduct(productInfo, it) }?.let { AppUiHelpers.toPresentation(it) },
            spineData,
            cover.layout
        )
    }

    // Draft content is used when the saved state or the constructor flag asks for it.
    internal suspend fun loadContent(): CustoContent
        = contentProxy.getContent(savedStateHandle.get<Boolean>("draft") == true || isDraft)

    /**
     * The relaunched coroutine is cancelled along with viewModelScope.
     */
    fun reload() {
        isReady = false
        viewModelScope.launch { reloadCoverContent() }
    }

    override fun onCleared() {
        super.onCleared()
        // runBlocking makes onCleared wait on the calling thread until releasePreviewJob
        // completes.
        runBlocking { releasePreviewJob(this@ArticleEditorViewModel) }
    }

    /**
     * Returns the filler's result, and before that it rebuilds every layout option and the preview
     * so the photo shows in the published state.
     */
    suspend fun fillCoverWithPhoto(asset: PhotoItem): Boolean {
        val customoConfig = templateDeferred.await()
        val content = loadContent()
        val page = cover
        val uploader = uploaderDeferred.await()
        val result = PhotoSlotFiller.fillPhotoSlots(assetRepository, content, customoConfig, asset, page.identifier, uploader)
        // Repopulates from the whole cover, because the filler may have changed more than one
        // slot.
        retainedLayoutData.populateFromPage(cover)
        eventChannel.trySend(OverlayController.OverlayClose)
        val layouts = buildLayoutOptions()
        val preview = buildPreview()
        // The positional copy replaces preview, layout options and selected index, in that order.
        mutableState.value = mutableState.value.copy(preview, layouts, selectedLayoutIndex)
        return result
    }

    suspend fun loadInitialState() {
        val content = loadContent()
        val customoConfig = templateDeferred.await()
        val productInfo = productInfoDeferred.await()
        // interpolatedInfo and cover must be set here before buildLayoutOptions and buildPreview,
        // which read both.
        interpolatedInfo = InterpolatedInfoFactory.buildInterpolatedInfo(content, customoConfig, productInfo)
        // Content without a front cover page fails here with IllegalArgumentException.
        cover = (content.extractFirstPage(DisplayType.FRONT_COVER) ?: throw IllegalArgumentException("Required value was null."))
        retainedLayoutData.populateFromPage(cover)
        spine = content.extractFirstPage(DisplayType.SPINE)
        val layouts = layoutsDeferred.await()
        // Finds the cover's layout in the loaded list and gives that same list entry the cover's
        // colorKey. An unlisted layout throws IllegalArgumentException.
        initialLayout = (layouts.firstOrNull { it.identifier == cover.layout.identifier } ?: throw IllegalArgumentException("Required value was null."))
            .apply { colorKey = cover.layout.colorKey }
        // Because initialLayout came from layouts, indexOf finds its position, for example 2 when
        // it is the third entry.
        selectedLayoutIndex = layouts.indexOf(initialLayout)
        val layoutOptions = buildLayoutOptions()
        val preview = buildPreview()
        mutableState.value = mutableState.value.copy(preview, layoutOptions, selectedLayoutIndex)
    }
}
