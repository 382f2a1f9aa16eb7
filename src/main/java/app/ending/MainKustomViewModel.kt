package app.ending

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.content.photos.PhotoUploader
import app.content.photos.TemplateLayoutUseCase
import app.custo.launch.KustomizationInteractor
import app.custo.store.CustoStore
import app.editor.pages.ActionBarData
import app.editor.pages.ActionBarMode
import app.ending.dialog.DialogState
import app.ending.dialog.SupportModalState
import app.export.PhotoExporter
import app.order.model.CatalogItem
import app.photo3.PhotoItem
import app.theme.ColorPalette
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mainevents.TemplateChangeEvent
import photos.PhotoRepository
import com.lanbedor.kustom.base.ProductInfo
import launcher.notifyArticleDiscarded
import serialization.GsonProvider

/**
 * View model of the main page editor (MainKustomComposeActivity). The content of the article is
 * read from the custo store once and kept here; every change of it runs under [mutex]. The screen
 * reads [uiState] and collects [uiEvents] (navigation, toasts, tracking), each read once.
 */
class MainKustomViewModel(
    application: Application,
    val articleId: String,
    /** Only a newly created article may be deleted when the editor exits. */
    val canDeleteOnExit: Boolean,
    val interactor: KustomizationInteractor,
    val photoRepository: PhotoRepository,
    val custoStore: CustoStore,
    val photoExporter: PhotoExporter,
    val colorSource: ColorPalette,
    val savedStateHandle: SavedStateHandle,
    /** The article is not in the cart yet ("is_in_cart" unset): finishing adds it. */
    val addToCart: Boolean,
) : AndroidViewModel(application) {

    /** One lock for loading, resetting and changing the content. */
    val mutex = Mutex()

    /** The article's content; null until loaded and after resetContent. */
    var content: CustoContent? = null

    val mutableUiState = MutableStateFlow(
        MainKustomScreen(
            isChatBotEnabled = false,
            isLoading = true,
            packNotification = null,
            quantityNotification = null,
            pages = persistentListOf(),
            currentEditedPage = savedStateHandle.get<String>(KEY_CURRENTLY_EDITED_PAGE),
            autoScrollToPageId = null,
            actionBarData = ActionBarData(),
            isAlbum = false,
            isPageClickable = true,
            pagesByLine = 1,
            failedPhotoIds = emptyList(),
            endCustoState = null,
            dialogState = DialogState.Hidden,
            supportModalState = SupportModalState.Hidden,
        )
    )
    val uiState: StateFlow<MainKustomScreen> = mutableUiState.asStateFlow()

    /** The state under the name the dialogs' code uses. */
    val state: MutableStateFlow<MainKustomScreen> get() = mutableUiState

    /** One-off events for the screen; each is received once, in the order sent. */
    val uiEvents = Channel<Any>(Channel.UNLIMITED)

    /** Actions from the screen, run one after another so that two never change the content at once. */
    val uiActions = Channel<suspend CoroutineScope.() -> Unit>(Channel.UNLIMITED)

    /** The template, read from the template store on first use (pagesByLine goes into the state). */
    val templateDeferred: Deferred<CustoTemplate> =
        viewModelScope.async(start = CoroutineStart.LAZY) { receiveTemplateState(getApplication()) }

    /** The uploader of the article's photos; it needs the template's minimum photo side. */
    val pricingDeferred: Deferred<PhotoUploader> =
        viewModelScope.async(start = CoroutineStart.LAZY) { UploadMinSideLoader(getApplication(), this@MainKustomViewModel).run() }

    val photoUploaderDeferred: Deferred<PhotoUploader> get() = pricingDeferred

    /** The article as the trackers describe it, read from the launch params on first use. */
    val photoDeferred: Deferred<CatalogItem> =
        viewModelScope.async(start = CoroutineStart.LAZY) { interactor.loadTrackingArticle() }

    /** The products the article can switch to (the final options), as the scheduler stored them. */
    val productsDeferred: Deferred<List<ProductInfo>> =
        viewModelScope.async(start = CoroutineStart.LAZY) { application.receiveProductInfo() as List<ProductInfo> }

    /** The article's product as last read; cleared when another product is chosen. */
    var productInfo: ProductInfo? = null

    /** The article's product, read from the launch params again once [productInfo] is cleared. */
    suspend fun getProductInfo(): ProductInfo =
        productInfo ?: KustomizationInteractor.findProductInfo(interactor.getLaunchParams()).also { productInfo = it }

    /** The page labels (cover, page numbers, title) of the template, built on first use. */
    internal val validationDeferred: Deferred<PageLabels> =
        viewModelScope.async(start = CoroutineStart.LAZY) { PageLabels(getApplication(), templateDeferred.await()) }

    /** The application, for the coroutines that run with this view model as receiver. */
    @get:JvmName("applicationOfViewModel")
    val application: Application get() = getApplication()

    /** The interactor under the name the upload and draft code uses. */
    val appConfig: KustomizationInteractor get() = interactor

    /** Exports the content (draft save, periodic sync). */
    val welcomeState: PhotoExporter get() = photoExporter

    /** The running content job, cancelled before another replaces the content. */
    var currentJob: Job? = null

    /** Set once the max pages warning has been given for the current content. */
    var maxPagesWarningShown = false

    /** The photo vault opens on the first tap on a filled slot only. */
    var isPhotoVaultTouched = false

    /** Set while the photos of the selected addons are being uploaded. */
    val uploadState = AddonUploadState()

    /** Set while a page screen returns, so that the page count is not checked twice. */
    var isSkipPageCheck = false

    var showEditorHints = canDeleteOnExit

    /** The saved state under the name the dispatchers use. */
    val savedState: SavedStateHandle get() = savedStateHandle

    init {
        viewModelScope.launch {
            for (action in uiActions) action(this)
        }
        // The editor opens on the stored content: its pages are shown once it is read; a calendar's action bar shows its events.
        viewModelScope.launch { refreshState(); ToggleEventsCoroutine(this@MainKustomViewModel)() }
    }

    /** The content, read from the store on the first call; later calls return the same object. */
    suspend fun loadContent(): CustoContent = mutex.withLock { content ?: readStoredContent() }

    /** The content as the editor first read it, to tell whether the article was changed since. */
    private var openedContent: String? = null

    private suspend fun readStoredContent(): CustoContent {
        val stored = requireNotNull(custoStore.readContentKey() as CustoContent?) { "No content model state found" }
        content = stored
        if (openedContent == null) openedContent = GsonProvider.toJson(stored)
        return stored
    }

    suspend fun awaitContent(): CustoContent = content ?: loadContent()

    suspend fun getContent(): CustoContent = awaitContent()

    suspend fun getContent4(): CustoContent = awaitContent()

    suspend fun loadTemplate(): CustoTemplate = templateDeferred.await()

    suspend fun getTemplate(): CustoTemplate = templateDeferred.await()

    /** Runs [block] on the loaded content with no other change in between, then refreshes the screen. */
    suspend fun runExclusive(block: (MainKustomViewModel) -> Unit) {
        awaitContent()
        mutex.withLock { block(this) }
        refreshState()
    }

    /** Queues [action] behind the actions already sent. */
    fun sendUiAction(action: suspend CoroutineScope.() -> Unit) {
        uiActions.trySend(action)
    }

    // Its setter's JVM name would clash with setLoading's.
    var isLoading: Boolean
        get() = uiState.value.isLoading
        @JvmName("updateLoading") set(value) = setLoading(value)

    fun setLoading(isLoading: Boolean) {
        mutableUiState.update { it.copy(isLoading = isLoading) }
    }

    /** The selected page survives a process restart through the saved state. */
    fun selectPage(pageId: String) {
        savedStateHandle[KEY_CURRENTLY_EDITED_PAGE] = pageId
        mutableUiState.update { it.copy(currentEditedPage = pageId, autoScrollToPageId = pageId) }
    }

    fun clearSelectedPage() {
        savedStateHandle.remove<String>(KEY_CURRENTLY_EDITED_PAGE)
        mutableUiState.update { it.copy(currentEditedPage = null) }
    }

    fun getCurrentEditedPageId(): String? = savedStateHandle[KEY_CURRENTLY_EDITED_PAGE]

    fun getFailedPhotoIds(): List<String> = uiState.value.failedPhotoIds

    /** Photos that failed to upload are marked on their slots. */
    fun setFailedPhotoIds(photoIds: Collection<String>) {
        mutableUiState.update { it.copy(failedPhotoIds = photoIds.distinct()) }
    }

    /** A pack colour picked in the drawer: the first page takes its key (with the pages tied to it) and is saved. */
    fun onPackColorClicked(colorKey: String) = sendUiAction {
        runExclusive { viewModel ->
            val content = viewModel.content ?: return@runExclusive
            content.allPages.firstOrNull()?.let { TemplateLayoutUseCase.applyColorKeyToPage(it, content, colorKey) }
        }
        custoStore.saveCustoContent(awaitContent())
    }

    /** The template has pack colours to choose from, so the action bar offers them. */
    fun setMainActionAsShowColors() {
        mutableUiState.update { it.copy(actionBarData = it.actionBarData.copy(ActionBarMode.SHOW_COLORS)) }
    }

    fun dismissDialog() {
        mutableUiState.update { it.copy(dialogState = DialogState.Hidden) }
    }

    fun closeDialog() = dismissDialog()

    /**
     * Back: a new article is kept as a draft or deleted; one from the cart goes back to the cart,
     * saved when it was changed; an existing draft is saved again.
     */
    fun onBackPressed() = sendUiAction {
        when {
            canDeleteOnExit -> DraftDialogContinuation(this@MainKustomViewModel)()
            !addToCart -> {
                val dialog = if (GsonProvider.toJson(awaitContent()) != openedContent) {
                    BackToCartWithUpdatesDialog({ backToCart(true) }, ::closeDialog)
                } else {
                    BackToCartNoUpdatesDialog({ backToCart(false) }, ::closeDialog)
                }
                mutableUiState.update { it.copy(dialogState = dialog) }
            }
            else -> mutableUiState.update { it.copy(dialogState = BackToDraftDialog(::saveDraft, ::closeDialog)) }
        }
    }

    /** The template's page maximum, if any, is not reached. */
    suspend fun canAddPages(): Boolean {
        val template = templateDeferred.await()
        val maxPages = template.maxPages ?: return true
        return awaitContent().extractPageCount(template) < maxPages
    }

    fun reload() = refreshEditor()

    /** The content is saved as the article's draft, then the editor leaves for home. */
    fun saveDraft() {
        dismissDialog()
        sendUiAction {
            SaveDraftCoroutine(this@MainKustomViewModel)()
            ShowPageCountDialogCoroutine(this@MainKustomViewModel, null)()
        }
    }

    /** The new article is deleted, then the editor leaves for home. */
    fun deleteDraft() {
        dismissDialog()
        notifyArticleDiscarded(application, articleId)
        sendUiAction { ShowPageCountDialogCoroutine(this@MainKustomViewModel, null)() }
    }

    /** The editor goes back to the cart; the content is saved first when it was changed. */
    private fun backToCart(update: Boolean) {
        dismissDialog()
        sendUiAction { showUpdateToast(update, update) }
    }

    /** Reloads the stored content (another screen may have changed it) and refreshes the screen. */
    fun refreshEditor() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch {
            mutex.withLock { readStoredContent() }
            refreshState()
        }
    }

    /** Recomputes what the screen shows from the content and the template. */
    suspend fun refreshState() {
        val content = awaitContent()
        val template = templateDeferred.await()
        val maxPages = template.maxPages
        maxPagesWarningShown = maxPages != null && content.extractPageCount(template) >= maxPages
        mutableUiState.update {
            it.copy(
                isLoading = false,
                pages = content.allPages.map { page ->
                    ContentPageUiModel(
                        page.identifier,
                        page.isOfDisplayType(DisplayType.FRONT_COVER),
                        page.layout.textSlots.filterIsInstance<ContentTextSlot.Editable>().map { it.identifier },
                        page.videoSlots.map { it.identifier },
                        page.filledPhotoSlots.map { it.id },
                    )
                }.toPersistentList(),
                // A card's template is a book's too, but it has an envelope and no matter pages.
                isAlbum = template.type.isBook && !content.hasEnvelope(),
                pagesByLine = template.pagesByLine,
                isPageClickable = true,
            )
        }
    }

    /** A page template picked: its page is selected, every page takes again a layout that fits, and the content is saved. */
    suspend fun updateArticlePageTemplate(event: TemplateChangeEvent) {
        event.currentPageId?.let(::selectPage)
        TemplateLayoutUseCase.applyLayoutsToAllPages(loadContent(), loadTemplate())
        custoStore.saveCustoContent(loadContent())
        refreshState()
    }

    /**
     * A photo tapped in the drawer: it is kept for the article and goes into the edited page (the
     * first page when none is), the content is saved in the editors' history and shown again, and the
     * drawer counts it. True while that page can take another photo.
     */
    suspend fun addPictureToPage(photo: PhotoItem): Boolean {
        // A reload under way (the page tap's) first replaces the content that the photo goes into.
        currentJob?.join()
        val content = awaitContent()
        val pageId = getCurrentEditedPageId() ?: content.allPages.firstOrNull()?.identifier ?: return false
        val template = loadTemplate()
        val uploader = photoUploaderDeferred.await()
        val canAddMore = mutex.withLock {
            photoRepository.savePhotoEntry(photo)
            ContentTemplateProcessor(this, content, template, photo, pageId, uploader).process()
                .also { custoStore.writeContent(content) }
        }
        refreshState()
        uiEvents.trySend(UpdateDisplayTypeEvent(null))
        return canAddMore
    }

    /** The video recommendations are shown once a session, at the first tap on a video slot with no video. */
    var isInitialized = true

    /** The recommendations accepted: the modal closes and the slot is checked again, which now opens the video screen. */
    fun sendAction(action: LaunchVideoPicker) = sendUiAction {
        closeSupportModal()
        checkVideoSlot(action.slotId, action.pageId)
    }

    /** The recommendations' link: the modal closes and the support pages open. */
    fun showVideoUserRecommendations() {
        closeSupportModal()
        uiEvents.trySend(SupportEvent)
    }

    fun closeSupportModal() {
        mutableUiState.update { it.copy(supportModalState = SupportModalState.Hidden) }
    }

    companion object {
        const val KEY_CURRENTLY_EDITED_PAGE = "currently_edited_page"

        /** Checks the pages after a change (RefreshJob, PublishArticleCoroutine). */
        @JvmStatic
        suspend fun validatePages(viewModel: MainKustomViewModel) {
            viewModel.refreshState()
        }
    }
}

/** Whether the addons' photos are still being uploaded. */
class AddonUploadState(var inProgress: Boolean = false)
