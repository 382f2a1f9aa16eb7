/*
 * Drives a page options screen for one article. At construction it starts loading the template,
 * the product info, the options builder and the content side by side. It then publishes the option
 * list, the page title and the pager previews into a single state flow. UI intents arrive on
 * navigationEvents and are dispatched in order by a loop launched in init. Each handler edits the
 * shared cached content and previewPage, then rebuilds the options, the title or the previews.
 * Results such as opening the text editor go back to the UI through eventsFlow, and the draft is
 * written on SaveDraftIntent and when the model is cleared.
 */
package app.preview

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.R
import app.album.options.CellColor
import app.album.options.HeaderType
import app.album.options.Header
import app.album.options.OptionsBuilder
import app.album.options.PageNameFormatter
import app.album.options.UIOption
import app.custo.content.LayoutPopulator
import app.content.photos.PhotoUploader
import app.content.photos.TemplateLayoutUseCase
import app.custo5.InterpolatedInfoFactory
import app.content.photos.PhotoSlotFiller
import app.content.photos.PhotoSwapper
import app.content.photos.SlotPhotoUploader
import app.coroutines.launchSafely
import app.custo5.PageContentBuilder
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.editor.compose.AppUiHelpers
import app.photo3.PhotoItem
import app.holder.PhotoSwapperHolder
import app.page.EllaLorData
import app.animation.PagesData
import photos.PhotoRepository
import app.page.view.PagePosition
import app.ui.compose4.formatPageTitle
import app.util2.Logger2
import app.custo.ui.ProductInfoStoreLoader
import app.custo.ui.TemplateStoreLoader
import app.datastore.CustoTemplateConfig
import app.datastore.FindStoreRecord
import com.lanbedor.kustom.base.ProductInfo
import datastore.ProductListToArrayCoroutine2
import datastore.StringToProductArrayCoroutine
import datastore.switchConfigDataStore
import kotlinx.coroutines.withContext
import app.ui.pages.getKustomComponent
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class OptionsViewModel(
    application: Application,
    internal val articleId: String,
    private var pageId: String,
    internal val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Single content instance that every handler edits. It is set once by getCustoContent and
     * never replaced, so edits made here are what saveDraft and requestExport write.
     */
    internal var cachedContent: CustoContent? = null
    /**
     * Reassigned from pageId by buildOptions, updateTitle and loadPresentations. Reading it before
     * one of them has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var previewPage: ContentPage
    /**
     * Set by requestExport and checked on entry there, so a second text click does not save and
     * emit a second OpenEdition.
     */
    internal var isExporting: Boolean = false

    /**
     * Because of the SupervisorJob, a failing child does not cancel its siblings or the scope.
     */
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Outgoing one-shot events for the UI. With UNLIMITED capacity, trySend never fails for lack
     * of room. Through receiveAsFlow, each event reaches only one collector.
     */
    private val events = Channel<OptionsUiEvent>(Channel.UNLIMITED)
    val eventsFlow = events.receiveAsFlow()
    /**
     * The screen starts in the loading state with no pages and a placeholder title whose ids are
     * -1. buildOptions or loadPresentations clears the loading flag.
     */
    private val _uiState = MutableStateFlow(
        OptionsState(
            true,
            PagesData(0, 0, emptyList()),
            TitleData("", -1, "", -1),
            OptionsData(persistentListOf<UIOption>(), false)
        )
    )
    val uiStateFlow: StateFlow<OptionsState> = _uiState
    /**
     * Incoming intents from the UI, drained by the loop in the first init block.
     */
    val navigationEvents = Channel<OptionsUiEvent>(Channel.UNLIMITED)
    internal val contentRepository = CustoStore(application)
    internal val photoRepository = PhotoRepository(application, articleId)
    private val custoComponent = application.getKustomComponent()
    val photoSwapperHolder: PhotoSwapperHolder = PhotoSwapperHolder(custoComponent, photoRepository)
    /**
     * Keyed by page identifier. Pages without an entry are skipped by layout propagation, swaps,
     * photo adds and presentation fills.
     */
    internal val retainedLayoutHolders: HashMap<String, RetainedLayoutData> = HashMap()

    init {
        // Runs for the life of viewModelScope. handleEvent only launches work, so a slow handler
        // does not block the next event from being taken.
        viewModelScope.launch {
            for (event in navigationEvents) {
                handleEvent(event)
            }
        }
    }

    /**
     * These async blocks start at once, in declaration order, and run concurrently. Later ones
     * await earlier ones through getCustoTemplate or await.
     */
    internal val templateDeferred = viewModelScope.async {
        TemplateStoreLoader(application).load() as CustoTemplate
    }
    internal val productInfoDeferred = viewModelScope.async {
        ProductInfoStoreLoader(application).load() as ProductInfo
    }
    internal val photoFillSettingsDeferred = viewModelScope.async {
        // The template's uploadMinSidePx is passed in, so this waits for templateDeferred.
        PhotoUploader(application, custoComponent, articleId, getCustoTemplate().uploadMinSidePx)
    }
    private val optionsBuilderDeferred = viewModelScope.async {
        // The products the article can switch to are read from the switch-config store.
        val store = CustoTemplateConfig<List<ProductInfo>>(application.switchConfigDataStore, ProductListToArrayCoroutine2(2, null), StringToProductArrayCoroutine(2, null), "List<ProductInfo>")
        OptionsBuilder(application, getCustoTemplate(), withContext(store.dispatcher, FindStoreRecord(store, "store_key", null)) ?: emptyList())
    }
    private val contentDeferred = viewModelScope.async {
        getCustoContent()
    }
    private val interpolatedInfoDeferred = viewModelScope.async {
        InterpolatedInfoFactory.buildInterpolatedInfo(getCustoContent(), getCustoTemplate(), productInfoDeferred.await())
    }

    /**
     * Placed after the deferred properties because Kotlin initializes members in textual order and
     * this coroutine reads them. Options come first because buildOptions sets previewPage, which
     * the other two read through filterPagesByDisplayType.
     */
    init {
        viewModelScope.launch {
            buildOptions()
            updateTitle()
            loadPresentations()
        }
    }

    /**
     * viewModelScope is already cancelled once the model is cleared, so the save runs in
     * runBlocking to complete before returning.
     */
    override fun onCleared() {
        super.onCleared()
        runBlocking { saveDraft() }
    }

    /**
     * Every page of the preview page's pageType that has retained data, the preview page included,
     * gets the preview page's exact layout identifier.
     */
    private suspend fun applyLayoutToPages(template: CustoTemplate, content: CustoContent, pages: List<ContentPage>) {
        val layout = previewPage.layout
        val pageType = previewPage.layout.pageType
        for (page in pages.filter { it.layout.pageType == pageType }) {
            val data = retainedLayoutHolders[page.identifier] ?: continue
            page.applyLayout(content, template, layout.identifier, data)
        }
    }

    private suspend fun applyCompatibleLayoutToPages(
        template: CustoTemplate,
        content: CustoContent,
        pages: List<ContentPage>
    ) {
        // Chooses between the upright and the rotated variant per page, so pages keep their own
        // orientation. Example: if the chosen layout is rotated, rotated pages get it and upright
        // pages get the compatible layout it is a rotation of.
        val layout = previewPage.layout
        val compatibleLayouts = template.getCompatibleLayouts(previewPage, content)
        // First is the upright layout, second its rotated variant
        val (straightLayout, rotatedLayout) = when {
            layout.isRotated -> Pair(compatibleLayouts.firstOrNull { it.identifier == layout.isRotationOf }, layout)
            layout.canBeRotated -> Pair(layout, compatibleLayouts.firstOrNull { it.isRotationOf == layout.identifier })
            else -> Pair(layout, null)
        }
        val pageType = previewPage.layout.pageType
        for (page in pages.filter { it.layout.pageType == pageType }) {
            val data = retainedLayoutHolders[page.identifier] ?: continue
            // When no matching variant exists, the identifier is null and the page keeps its
            // current layout.
            val layoutId = if (page.layout.isRotated) rotatedLayout?.identifier else straightLayout?.identifier
            if (layoutId != null) {
                page.applyLayout(content, template, layoutId, data)
            }
        }
    }

    private suspend fun buildOptions() {
        val optionsBuilder = optionsBuilderDeferred.await()
        val content = getCustoContent()
        // Throws if pageId no longer matches any page of the content.
        val page = requireNotNull(content.allPages.firstOrNull { it.identifier == pageId })
        previewPage = page
        val isFrontCover = page.isOfDisplayType(DisplayType.FRONT_COVER)
        // Pages sharing the preview page's displayType, used only to decide whether "apply to all"
        // is offered.
        val pages = filterPagesByDisplayType()
        val options = ArrayList<UIOption>()
        optionsBuilder.buildLayoutOption(articleId, previewPage, content)?.let { options.add(it) }
        // Option order on screen is layout, then color, then cell color. The color option is left
        // out when the template forces the pack color.
        val colorOption = if (getCustoTemplate().forcePackColor) {
            null
        } else {
            optionsBuilder.buildColorOption(previewPage, content)
        }
        colorOption?.let { options.add(it) }
        val layout = previewPage.layout
        var cellColorOption: UIOption? = null
        if (layout.dateCells.isNotEmpty()) {
            // The layout's current colorKey must exist among its availableColors, or this throws.
            val colorDefinition = requireNotNull(layout.availableColors.firstOrNull { it.colorKey == layout.colorKey })
            val cellColors = colorDefinition.cellColors
            // A cell color choice needs at least two colors, so a single definition yields no
            // option.
            if (cellColors.size >= 2) {
                val items = cellColors.map { definition ->
                    val color = definition.default ?: definition.activeCell
                    checkNotNull(color) { "CELL_COLOR" }
                    val key = definition.key
                    val hexaCode = color.hexaCode
                    CellColor(
                        key,
                        if (hexaCode != null) Color.parseColor(hexaCode) else 0,
                        layout.dateCells.any { it.colorKey == definition.key }
                    )
                }
                cellColorOption = UIOption(
                    Header(
                        HeaderType.CELL_COLOR,
                        optionsBuilder.context.getString(R.string.cell_color_option_title),
                        R.drawable.ic_options_24
                    ),
                    items,
                    null
                )
            }
        }
        cellColorOption?.let { options.add(it) }
        // Example: a single page of this display type, or the front cover, hides "apply to all".
        val showApplyToAll = !isFrontCover && pages.size != 1
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            optionData = OptionsData(options.toImmutableList(), showApplyToAll)
        )
    }

    private suspend fun updateTitle() {
        val template = getCustoTemplate()
        val content = getCustoContent()
        val pages = filterPagesByDisplayType()
        val page = requireNotNull(content.allPages.firstOrNull { it.identifier == pageId })
        previewPage = page
        val isFrontCover = page.isOfDisplayType(DisplayType.FRONT_COVER)
        // Position among countable pages, 1-based. A page that is not countable gives -1 + 1 = 0.
        val pageNumber = content.countablePages(template).indexOfFirst { it.identifier == previewPage.identifier } + 1
        val defaultName = template.defaultPageName.singular
        // Stays 0 when the template supplies its own singular name. Otherwise the product type
        // picks a string resource.
        var defaultResId = 0
        if (defaultName == null) {
            defaultResId = when (template.type) {
                CustoType.PRINT -> R.string.prints_singular
                CustoType.MURAL -> R.string.murals_singular
                CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_LAYFLAT, CustoType.BOOK_HORIZONTAL_SPIRAL -> R.string.book_singular
                CustoType.CALENDAR_MONOPAGE, CustoType.CALENDAR_VERTICAL -> R.string.calendar_singular
            }
        }
        val pageTitle = when {
            isFrontCover -> getApplication<Application>().getString(R.string.cover_header_title)
            // Calendar pages try formatPageTitle first and fall back to the generic page name when
            // it returns null.
            template.type.isCalendar -> formatPageTitle(previewPage)
                ?: PageNameFormatter.formatPageName(previewPage, content, template, pages)
            else -> PageNameFormatter.formatPageName(previewPage, content, template, pages)
        }
        _uiState.value = _uiState.value.copy(
            titleData = TitleData(defaultName, defaultResId, pageTitle!!, pageNumber)
        )
    }

    private fun handleEvent(event: OptionsUiEvent) {
        when (event) {
            is ImageDroppedIntent if event.image.inContent == null -> {
                viewModelScope.launchSafely { addPhotoToPage(requireNotNull(event.image.photoId), event.location) }
            }
            is OptionChangedIntent -> {
                viewModelScope.launch {
                    // The option applies itself to this view model; the list is then rebuilt to
                    // show the new selection.
                    event.option.applyTo(this@OptionsViewModel, event.value)
                    buildOptions()
                }
            }
            is ImageDroppedIntent -> {
                viewModelScope.launch { swapPhotos(event.image.inContent!!, event.location) }
            }
            is TextClickedIntent -> {
                val pageId = event.pageId
                val textSlotId = event.slotId
                viewModelScope.launch { requestExport(pageId, textSlotId) }
            }
            is PageSelectedIntent -> {
                // Only options and title are rebuilt here. The pager keeps its current previews.
                pageId = event.page.page.identifier
                viewModelScope.launch {
                    buildOptions()
                    updateTitle()
                }
            }
            is LayoutSelectedIntent -> {
                // Without retained data for the preview page, the selection is ignored and loading
                // is not shown.
                val data = retainedLayoutHolders[previewPage.identifier]
                if (data != null) {
                    _uiState.value = _uiState.value.copy(isLoading = true)
                    viewModelScope.launchSafely {
                        val template = getCustoTemplate()
                        val content = getCustoContent()
                        // The preview page gets the exact chosen layout first, then same-type
                        // pages get the matching upright or rotated variant. loadPresentations
                        // finally clears the loading flag.
                        previewPage.applyLayout(content, template, event.layoutId, data)
                        applyCompatibleLayoutToPages(template, content, content.allPages)
                        loadPresentations()
                    }
                }
            }
            is ChangePageColorIntent -> {
                viewModelScope.launch {
                    val template = getCustoTemplate()
                    val content = getCustoContent()
                    // The color is set on the preview page, whose layout identifier is then
                    // reapplied to same-type pages with retained data.
                    TemplateLayoutUseCase.applyColorKeyToPage(previewPage, content, event.colorKey)
                    applyLayoutToPages(template, content, content.allPages)
                    buildOptions()
                }
            }
            is CellColorSelectedIntent -> {
                viewModelScope.launch {
                    // Every date cell on the preview page takes the selected key, so after the
                    // rebuild only that color shows as selected.
                    previewPage.layout.dateCells.forEach { it.colorKey = event.key }
                    buildOptions()
                }
            }
            is RefreshTitleIntent -> {
                viewModelScope.launch { updateTitle() }
            }
            is RefreshPagesIntent -> {
                viewModelScope.launch { loadPresentations() }
            }
            is SaveDraftIntent -> {
                viewModelScope.launch { saveDraft() }
            }
        }
    }

    internal suspend fun requestExport(pageId: String, textSlotId: String) {
        if (isExporting) return
        isExporting = true
        // The content is saved before OpenEdition is sent, so the edition screen can read the
        // current edits.
        contentRepository.saveCustoContent(getCustoContent())
        events.trySend(OpenEdition(EllaLorData(articleId, pageId, textSlotId)))
    }

    internal suspend fun swapPhotos(from: ImageLocationInContent, to: ImageLocationInContent) {
        val template = getCustoTemplate()
        // Swaps in the content first, then mirrors the swap in the preview page's retained layout,
        // if it has one.
        PhotoSwapper.swap(getCustoContent(), from, to, template.zoomOutEnabled)
        retainedLayoutHolders[previewPage.identifier]?.swapPhotos(from.slotId, to.slotId, previewPage, template)
    }

    internal suspend fun addPhotoToPage(photoId: String, location: ImageLocationInContent) {
        val content = getCustoContent()
        // The target page comes from the drop location and throws if the content has no page with
        // that id.
        val page = requireNotNull(content.contentPage(location.pageId))
        val photo = photoRepository.fetchPhoto(photoId)
        SlotPhotoUploader.uploadToSlot(
            photoRepository,
            photo,
            page,
            content,
            location.slotId,
            getCustoTemplate().zoomOutEnabled,
            photoFillSettingsDeferred.await()
        )
        // The slot just filled must now be editable, or this throws. It is then registered in the
        // preview page's retained layout.
        val editable = requireNotNull(page.findEditablePhotoSlot(location.slotId))
        retainedLayoutHolders[previewPage.identifier]?.addPhotoSlot(editable)
        events.trySend(DisplayTypeIntent(page.layout.displayType))
    }

    suspend fun loadPresentations() {
        val optionsBuilder = optionsBuilderDeferred.await()
        val content = getCustoContent()
        val template = getCustoTemplate()
        previewPage = requireNotNull(content.allPages.firstOrNull { it.identifier == pageId })
        // previewPage is set on the line above, so it is always in this filtered list and the
        // index is never -1.
        val currentIndex = filterPagesByDisplayType().indexOfFirst { it.identifier == previewPage.identifier }
        val previews = filterPagesByDisplayType().mapIndexed { index, page ->
            val pageData = PageContentBuilder.buildPage(
                articleId,
                page,
                0,
                content.title,
                content.locale,
                interpolatedInfoDeferred.await(),
                true,
                template.availableShapes,
                template.availableAssets,
                photoRepository
            )
            // The first presentation shown for the current product is used. With none, the entry
            // carries a null presentation.
            val presentation = page.layout.presentations.firstOrNull {
                OptionsBuilder.isDisplayedForProduct(productInfoDeferred.await(), it)
            }
            val side = when (template.type) {
                // Double-page books alternate sides by position: even indexes are left pages, odd
                // indexes are right pages.
                CustoType.BOOK_DOUBLE_PAGE -> if (index % 2 == 0) PagePosition.LEFT else PagePosition.RIGHT
                else -> PagePosition.SINGLE
            }
            PageEntry(pageData, presentation?.let { AppUiHelpers.toPresentation(it) }, side)
        }
        // Repeats the pages many times and starts in the middle, aligned on the current page
        val pageCount = previews.size * 1024
        val middle = pageCount / 2
        // The middle is 512 × size, which is always a multiple of size, so the modulo term is 0
        // and the start lands on the current page's index. Example: 3 previews and currentIndex 1
        // give pageCount 3072, middle 1536, initialPage 3 + 1536 - 0 + 1 = 1540, and 1540 % 3 = 1.
        val initialPage = previews.size + middle - middle % previews.size + currentIndex
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            pagesData = PagesData(initialPage, pageCount, previews)
        )
    }

    internal suspend fun getCustoContent(): CustoContent {
        cachedContent?.let { return it }
        // Only a stored Boolean true selects the draft. A missing or false flag reads the current
        // content state instead.
        val isDraft = savedStateHandle.get<Boolean>("draft") == true
        val custoContent = if (isDraft) {
            Logger2.log("OptionsViewModel", "Kustom - Get draft for 'getCustoContent()'")
            contentRepository.loadContentState()
        } else {
            Logger2.log("OptionsViewModel", "Kustom - Get current state for 'getCustoContent()'")
            contentRepository.readContentKey()
        }
        // Loads started before the first one ended keep the first loaded content, so every caller
        // edits that one instance.
        return cachedContent ?: (custoContent as CustoContent).also { cachedContent = it }
    }

    internal suspend fun getCustoTemplate(): CustoTemplate = templateDeferred.await()

    /**
     * Matches on displayType, not pageType, so it can group more pages than the layout propagation
     * does.
     */
    private suspend fun filterPagesByDisplayType(): List<ContentPage> {
        val allPages = getCustoContent().allPages
        val displayType = previewPage.layout.displayType
        return allPages.filter { it.layout.displayType == displayType }
    }

    /**
     * Fills the photo slots of the page named by pageId, then resyncs the preview page's retained
     * layout and rebuilds the previews. Returns the filler's result.
     */
    suspend fun applyPresentation(photo: PhotoItem): Boolean {
        val filled = PhotoSlotFiller.fillPhotoSlots(
            photoRepository,
            getCustoContent(),
            getCustoTemplate(),
            photo,
            pageId,
            photoFillSettingsDeferred.await()
        )
        retainedLayoutHolders[previewPage.identifier]?.populateFromPage(previewPage)
        events.trySend(DisplayTypeIntent(previewPage.layout.displayType))
        loadPresentations()
        return filled
    }

    suspend fun saveDraft() {
        // Writes the shared cached instance, so every unsaved edit made through this model is
        // included.
        contentRepository.writeContent(getCustoContent())
    }

    /** Re-reads the draft that the edition screen left and redraws the previews. */
    suspend fun onEllaLorFinished() = EllaLorFinishedHandler(this).run()

    /**
     * Does the same work as onEllaLorFinished through a separate entry point.
     */
    suspend fun refreshDraft() = EllaLorFinishedHandler(this).run()
}
