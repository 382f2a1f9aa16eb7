/*
 * Drives the editing screen of a photo product. It keeps the current ContentModel taken from an
 * EditHistory and changes it through action objects such as ApplyTemplate, PageAdder,
 * QuantityChanger and AutoFill, in answer to page, header and content callbacks. After each change
 * it pushes the model to the history and calls refreshState, which emits the page list, undo/redo
 * bar, header and popup states again. A page id handed to the SavedStateHandle under
 * KEY_CURRENTLY_EDITED ties the photo-selection flow to the page that opened it. Draft edition
 * starts in init, and auto-save is cancelled when the model is cleared, when editing finishes and
 * when the user leaves.
 */
package com.lanbedor.kustom.main

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.ContentListener
import com.lanbedor.kustom.HeaderListener
import com.lanbedor.kustom.KustomComponent
import com.lanbedor.kustom.PagesListener
import com.lanbedor.kustom.actions.ApplyPictures
import com.lanbedor.kustom.actions.ApplyTemplate
import com.lanbedor.kustom.actions.DropHandler
import com.lanbedor.kustom.actions.PageAdder
import com.lanbedor.kustom.actions.PageRemover
import com.lanbedor.kustom.actions.PictureDrop
import com.lanbedor.kustom.actions.PictureReplacer
import com.lanbedor.kustom.actions.PicturesClearer
import com.lanbedor.kustom.actions.QuantityChanger
import com.lanbedor.kustom.actions.pictures.AutoFill
import com.lanbedor.kustom.model.EditHistory
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.ContentPage
import com.lanbedor.kustom.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.model.dataholders.CustoData
import com.lanbedor.kustom.model.dataholders.CustoTemplate
import com.lanbedor.kustom.model.dataholders.PictureSlotRef
import com.lanbedor.kustom.model.dataholders.TemplateElementLayout
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.model.dataholders.Upsell
import com.lanbedor.kustom.model.page.PageType
import com.lanbedor.kustom.usecases.AfterCustoUseCase
import com.lanbedor.kustom.usecases.CanAddPhotos
import com.lanbedor.kustom.usecases.ContentRules
import com.lanbedor.kustom.usecases.ContinueCheck
import com.lanbedor.kustom.usecases.DraftEditionUseCase
import com.lanbedor.kustom.usecases.MinPrintPopupUseCase
import com.lanbedor.kustom.usecases.OptionsUseCase
import com.lanbedor.kustom.usecases.PageInteractions
import com.lanbedor.kustom.usecases.PagesCreationUseCase
import com.lanbedor.kustom.usecases.TextEditor
import com.lanbedor.kustom.usecases.UploadUseCase
import com.lanbedor.kustom.usecases.settings.SaveDontShowDragAndDropInfoUseCase
import com.lanbedor.kustom.utils.ContentModelUtils
import com.lanbedor.kustom.utils.ContentPageUtils
import com.lanbedor.kustom.utils.PhotoSelectionCalculator
import com.lanbedor.kustom.view.dataholder.PageData
import com.lanbedor.kustom.view.dataholder.EllaLorData
import com.lanbedor.kustom.view.dataholder.UiPage
import com.lanbedor.kustom.view.factory.HeaderBuilder
import com.lanbedor.kustom.view.factory.UndoRedoBar
import com.lanbedor.model.photo.UserPicture
import com.lanbedor.upload.service.UploadService
import core.util.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Because it implements PagesListener, HeaderListener and ContentListener, this instance is passed
 * as the listener to PagesCreationUseCase and HeaderBuilder, so UI events come back into the
 * methods below.
 */
class MainKustomViewModel(
    application: Application,
    private val interactor: KustomComponent,
    private val custoData: CustoData,
    private val custoTemplate: CustoTemplate,
    private val contentHistory: EditHistory,
    private val afterCustoUseCase: AfterCustoUseCase,
    private val draftEditionUseCase: DraftEditionUseCase,
    private val uploadUseCase: UploadUseCase,
    private val saveDontShowDragAndDropInfoUseCase: SaveDontShowDragAndDropInfoUseCase,
    private val optionsUseCase: OptionsUseCase,
    private val uiPagesCreationUseCase: PagesCreationUseCase,
    private val getMinPrintPopupParamsUseCase: MinPrintPopupUseCase,
    private val state: SavedStateHandle,
    private val shouldSaveDraft: Boolean
) : AndroidBaseViewModel<MainKustomState>(application), DefaultLifecycleObserver,
    PagesListener, HeaderListener, ContentListener {

    companion object {
        private const val TAG = "MainKustomViewModel"
        /**
         * The same key is used by dropPictureOnImage, onAddPictureClicked, onPicturesSelected,
         * replaceEditedPicture, currentEditedPageId and clearEditedPageIfNeeded, so they all refer
         * to one page id.
         */
        private const val KEY_CURRENTLY_EDITED = "currently_edited_page"
    }

    //used to avoid double clicked on pictures
    private var ellaLorPending = false

    /**
     * Starts as the history's current model and is reassigned only in refreshState. Action methods
     * get this instance and do not reassign it, so the contentHistory.push that follows each
     * action records this same object.
     */
    private var contentModel: ContentModel = contentHistory.current()

    /**
     * Set from ContentRules.isMinPrintReached in b and updateCustoState. showMaxPagesMessage
     * forces it to true.
     */
    private var draftSaved = false

    /**
     * Kept so that refreshState can pass the latest failure list to updateHeader and the error
     * count stays on screen across refreshes.
     */
    private var failedPhotoIds: Collection<String> = emptyList()

    /**
     * Both are updated in refreshState from contentHistory.canUndo/canRedo and handed to
     * UndoRedoBar.build, so the bar gets the same instances on every rebuild.
     */
    private val canUndoLiveData = MutableLiveData<Boolean>()
    private val canRedoLiveData = MutableLiveData<Boolean>()

    /**
     * Built once while the object is constructed. createPageClickHandler is therefore called a
     * single time, and the page-click behaviour is fixed by the template type and pagesPerStep at
     * that moment.
     */
    private val pageCallbacks = PageInteractions.Callbacks(
        ::onRotateSelected,
        ::onRemovePicturesClicked,
        createPageClickHandler(),
        ::onAddPictureClicked,
        ::onPageOptionsClicked
    )

    /**
     * Draft edition is started asynchronously in viewModelScope, so it is tied to this view
     * model's lifetime.
     */
    init {
        viewModelScope.launch {
            draftEditionUseCase.startEdition(
                getApplication<Application>(),
                custoData.uploadMode,
                custoTemplate,
                custoData
            )
        }
    }

    /**
     * Applies selectedTemplateId to the page, passing the page's current layout, then records the
     * new state so it can be undone.
     */
    private fun onRotateSelected(page: ContentPage, selectedTemplateId: String) {
        val params = ApplyTemplate.Params(
            contentModel,
            custoTemplate,
            page,
            selectedTemplateId,
            page.layout
        )
        ApplyTemplate.execute(params)
        contentHistory.push(contentModel)
        refreshState()
    }

    /**
     * The change runs only after the user confirms. The pictures are read before clearing so that
     * addNewPictures can later tell which of them have left the content.
     */
    private fun onRemovePicturesClicked(page: ContentPage) {
        showConfirmation {
            val affectedPictures = ContentPageUtils.getUserPictures(page)
            PicturesClearer.clear(page)
            clearPagePicturesDone(affectedPictures)
        }
    }

    /**
     * Neither pushes history nor refreshes. onPicturesSelected does both after calling this.
     */
    private fun applyPicturesToPage(
        pageId: String,
        pictures: List<UserPicture>,
        clickedPictureSlotId: String?
    ) {
        ApplyPictures.toPage(
            contentModel,
            custoTemplate,
            pictures,
            pageId,
            clickedPictureSlotId
        )
    }

    fun getFailedPhotoIds(): Collection<String> {
        return failedPhotoIds
    }

    fun getCurrentPictures(): List<UserPicture> {
        return ContentModelUtils.getPictures(contentModel)
    }

    /**
     * Reads maxPages, which is a different property from the maxPageLimit used by exceedsMaxPages
     * and showMaxPagesMessage.
     */
    val maxPages: Int
        get() = custoTemplate.maxPages

    val isSaveDraftEnabled: Boolean
        get() = shouldSaveDraft

    val currentEditedPageId: String?
        get() = state.b<String>(KEY_CURRENTLY_EDITED)

    /**
     * Page count uses the template type. For example, with two prints at quantity 3 the number
     * passed to buildSubtitle is whatever countPages returns for that type, not the number of
     * distinct pictures.
     */
    override val subtitle: String
        get() {
            val nbPhoto: Int = ContentModelUtils.countPages(
                contentModel, custoTemplate.type
            )
            return interactor.buildSubtitle(custoData.uploadMode, nbPhoto)
        }

    fun getContentModel(): ContentModel {
        return contentModel
    }

    /**
     * Opens photo selection for the whole product, not for one page. Min and max come from the
     * template's default page name, and the two nulls mean that no slot and no page are targeted.
     */
    override fun loadPagesState() {
        val originalPageName: String = custoTemplate.defaultPage.name
        val pictures = ContentModelUtils.getAllPictures(contentModel)
        val totalToReach: Int = PhotoSelectionCalculator.minPictures(custoTemplate, originalPageName, contentModel)
        val actualAdded: Int? = PhotoSelectionCalculator.maxPictures(custoTemplate, originalPageName, contentModel)
        val isPrintTemplate = custoTemplate.type == TemplateType.PRINT
        val canAddPhotos = CanAddPhotos.check(contentModel, custoTemplate)

        emitViewState(
            MainKustomState.PhotoSelection(
                interactor, custoData.uploadMode, pictures,
                totalToReach, actualAdded, isPrintTemplate,
                null, null, canAddPhotos
            )
        )
    }

    /**
     * The model is read from the history first, so every state emitted below reflects the latest
     * push, undo or redo.
     */
    fun refreshState() {
        contentModel = contentHistory.current()

        updatePageList()
        updateUndoRedo()
        updateHeader(failedPhotoIds)

        canUndoLiveData.o(contentHistory.canUndo())
        canRedoLiveData.o(contentHistory.canRedo())

        updateCustoState()
    }

    override fun onRefresh() {
        refreshState()
    }

    /**
     * Unlike refreshState, this does not read the history again or emit popup state. It only
     * recomputes draftSaved and rebuilds the header, page list and undo/redo bar from the model it
     * already holds.
     */
    override fun b(owner: LifecycleOwner) {
        draftSaved = ContentRules.isMinPrintReached(contentModel, custoTemplate)
        updateHeader(failedPhotoIds)
        updatePageList()
        updateUndoRedo()
    }

    /**
     * Stores the list for later refreshes and redraws the header at once with the new error count.
     */
    fun setFailedPhotoIds(
        failedPhotoIdCollection: Collection<String>
    ) {
        this.failedPhotoIds = failedPhotoIdCollection
        updateHeader(failedPhotoIdCollection)
    }

    /**
     * Only the first offer for the upload mode is used, or null when there are none. The pager
     * description is the number of pages of the template's header page type.
     */
    private fun updateHeader(failedPhotoIds: Collection<String>) {
        val header = HeaderBuilder.build(
            this,
            contentModel,
            custoTemplate,
            custoData,
            interactor.getOffers(custoData.uploadMode)
                .firstOrNull(),
            optionsUseCase
        )
        val pagerDescription = ContentModelUtils.countPagesOfType(contentModel, custoTemplate.headerPageType)
        val hasErrorPhotos = failedPhotoIds.isNotEmpty()
        val errorPhotosNb = failedPhotoIds.size

        emitViewState(
            MainKustomState.Header(
                header, pagerDescription,
                hasErrorPhotos, errorPhotosNb, custoTemplate.type
            )
        )
    }

    /**
     * This instance is passed three times, once for each listener role. The result is put in order
     * with UiPage.OrderComparator before it is emitted.
     */
    private fun updatePageList() {
        val pageList =
            uiPagesCreationUseCase.createPages(
                contentModel,
                custoTemplate.type,
                currentEditedPageId,
                this,
                this,
                this
            )
                .sortedWith(UiPage.OrderComparator)
        emitViewState(MainKustomState.PageList(pageList))
    }

    /**
     * Passes method references, so the bar's buttons call undoLastAction and redoNextAction, and
     * each of those ends in refreshState.
     */
    private fun updateUndoRedo() {
        val undoRedoInfo = UndoRedoBar.build(
            ::undoLastAction,
            ::redoNextAction,
            canUndoLiveData,
            canRedoLiveData
        )
        emitViewState(MainKustomState.UndoRedo(undoRedoInfo))
    }

    private fun undoLastAction() {
        contentHistory.undo()
        refreshState()
    }

    private fun redoNextAction() {
        contentHistory.redo()
        refreshState()
    }

    /**
     * A popup is emitted only when the use case returns params. The draftSaved flag is then set to
     * match whether the minimum print count is reached.
     */
    private fun updateCustoState() {
        getMinPrintPopupParamsUseCase.getPopupParams(contentModel, custoTemplate, custoData.uploadMode)?.let {
            val pageName = custoTemplate.pageName
            emitViewState(
                MainKustomState.Popup(
                    it,
                    pageName.singular,
                    pageName.plural,
                    custoTemplate.type
                )
            )
        }
        val containsMinPrint: Boolean = ContentRules.isMinPrintReached(contentModel, custoTemplate)
        if (containsMinPrint) markDraftSaved() else clearDraftSaved()
    }

    private fun markDraftSaved() {
        if (!draftSaved) {
            draftSaved = true
        }
    }

    private fun clearDraftSaved() {
        if (draftSaved) {
            draftSaved = false
        }
    }

    /**
     * With no maxPageLimit the check always passes. Example: limit 20, current 19. An increment of
     * 2 gives 21 > 20, which is rejected. An increment of -1 gives 18, which is allowed.
     */
    private fun exceedsMaxPages(increment: Int): Boolean {
        val maxPageNb = custoTemplate.maxPageLimit ?: return false
        val current = ContentModelUtils.countPages(contentModel, custoTemplate.type)
        return (current + increment) > maxPageNb
    }

    /**
     * Emits nothing when there is no limit. The page name is plural when the limit is above 1, so
     * a limit of 1 shows the singular form.
     */
    private fun showMaxPagesMessage() {
        custoTemplate.maxPageLimit?.let { maxPageNb ->
            val pageName = PhotoSelectionCalculator.pageName(custoTemplate, maxPageNb > 1)
            emitViewState(MainKustomState.MaxPages(maxPageNb, pageName))
            draftSaved = true
        }
    }

    /**
     * The action is wrapped in onOkClicked, so the content stays the same unless the user accepts.
     */
    private fun showPagesConfirmation(onOkClicked: () -> Unit) {
        val hasSimpleShipping = interactor.getShippingInfo(custoData.uploadMode)
        val pageName = custoTemplate.pageName
        emitViewState(
            MainKustomState.PagesConfirmation(
                pageName, custoTemplate.type,
                custoTemplate.pagesPerStep, hasSimpleShipping, onOkClicked
            )
        )
    }

    private fun showConfirmation(onOkClicked: () -> Unit) {
        emitViewState(MainKustomState.Confirmation(onOkClicked))
    }

    /**
     * Swaps the two slots. Returning false makes onImageDropped skip the extra Refresh emission
     * for slot-to-slot drops.
     */
    private fun handleImageDrop(dropData: PictureSlotRef, imageView: PictureSlotRef): Boolean {
        DropHandler.swap(contentModel, dropData, imageView)
        return false
    }

    /**
     * requireNotNull throws IllegalArgumentException when the target page id is not in the model.
     * Returning true makes onImageDropped also emit Refresh.
     */
    private fun dropPictureOnImage(dropped: UserPicture, droppedOn: PictureSlotRef): Boolean {
        val droppedOnPage: ContentPage = requireNotNull(ContentModelUtils.findPage(contentModel, droppedOn.pageId))
        PictureDrop.drop(dropped, droppedOnPage, droppedOn.slotId)

        // put page in edit
        state.e(KEY_CURRENTLY_EDITED, droppedOn.pageId)

        return true
    }

    /**
     * For print templates, or when one page is added per step, a page click asks to remove that
     * page. Otherwise it emits PageClick with that page's id.
     */
    private fun createPageClickHandler(): (ContentPage) -> Unit {
        return if (custoTemplate.type == TemplateType.PRINT || custoTemplate.pagesPerStep == 1) {
            { page -> removePageWithConfirmation(page) }
        } else {
            { page ->
                emitViewState(
                    MainKustomState.PageClick(
                        custoData.uploadMode,
                        mutableListOf(page.id)
                    )
                )
            }
        }
    }

    /**
     * Treats quantity as a change: it is tested for sign and later added to the page count.
     * Example: a page at quantity 1 with a change of -1 needs confirmation. A positive change with
     * pagesPerStep above 1 needs the pages confirmation when ContinueCheck requires it. Any other
     * change is applied at once.
     */
    override fun onQuantityChanged(page: ContentPage, quantity: Int) {
        if (!ContentPageUtils.isOfType(page, PageType.PRINT)) {
            Logger.debug(TAG, "Only prints have quantities")
            return
        }
        val containsMinPrint: Boolean = page.quantity == 1 && quantity < 0
        val containsMaxReach: Boolean = quantity > 0 && custoTemplate.pagesPerStep > 1 &&
            ContinueCheck.requiresConfirmation(contentModel, custoTemplate)
        when {
            containsMinPrint -> showConfirmation { changeQuantity(quantity, page) }
            containsMaxReach -> showPagesConfirmation { changeQuantity(quantity, page) }
            else -> changeQuantity(quantity, page)
        }
    }

    /**
     * The max-page check runs after any confirmation, so a change the user confirmed can still be
     * refused by the limit.
     */
    private fun changeQuantity(value: Int, page: ContentPage) {
        if (exceedsMaxPages(value)) {
            showMaxPagesMessage()
        } else {
            QuantityChanger.change(contentModel, page, custoTemplate.type, value)
            contentHistory.push(contentModel)
            refreshState()
        }
    }

    private fun openEllaLor(pageId: String, pictureSlotId: String) {
        // A second click while edition is pending is ignored. The flag is cleared only by
        // resetEllaLorFlag or resetAndRefresh.
        if (ellaLorPending) return
        ellaLorPending = true
        // The slot opened here is identified only by upload mode, page id and slot id.
        emitViewState(
            MainKustomState.EllaLor(
                EllaLorData(
                    custoData.uploadMode,
                    pageId,
                    pictureSlotId
                )
            )
        )
    }

    /**
     * Marks this page as the one being edited before opening selection. The minimum is 1, the
     * maximum comes from the page's layout, and the slot and page ids are passed so the result can
     * be applied to this page.
     */
    private fun onAddPictureClicked(contentPage: ContentPage, pictureSlotId: String? = null) {
        state.e(KEY_CURRENTLY_EDITED, contentPage.id)
        val currentPageNb = contentPage.layout.id
        val totalPageNb = PhotoSelectionCalculator.maxPicturesForLayout(
            custoTemplate,
            currentPageNb,
            contentModel
        )
        val newPictures: List<UserPicture> = ContentPageUtils.getPictures(contentPage).map { it.userPicture }
        val canAddPhotos = CanAddPhotos.check(contentModel, custoTemplate)
        emitViewState(
            MainKustomState.PhotoSelection(
                interactor, custoData.uploadMode, newPictures,
                1, totalPageNb, false, pictureSlotId,
                contentPage.id, canAddPhotos
            )
        )
    }

    /**
     * An empty slot opens photo selection for that slot. A filled slot opens EllaLor. A page id
     * that is not in the content is only logged.
     */
    override fun onPictureSlotClicked(pageId: String, pictureSlotId: String) {
        if (ContentRules.isPictureSlotEmpty(contentModel, pageId, pictureSlotId)) {
            val page = ContentModelUtils.findPage(contentModel, pageId)
            if (page == null) {
                Logger.debug(TAG, "Did not find picture's page in content")
                return
            }
            onAddPictureClicked(page, pictureSlotId)
        } else {
            openEllaLor(pageId, pictureSlotId)
        }
    }

    /**
     * The removal happens only after confirmation. It uses the same follow-up as clearing
     * pictures, so removed pictures that no longer appear anywhere are reported.
     */
    private fun removePageWithConfirmation(page: ContentPage) {
        showConfirmation {
            val affectedPictures = ContentPageUtils.getUserPictures(page)
            PageRemover.remove(contentModel, listOf(page))
            clearPagePicturesDone(affectedPictures)
        }
    }

    /**
     * The order matters. addNewPictures must check the model after the removal, and the push and
     * refresh must come before Refresh so the view redraws from the updated state.
     */
    private fun clearPagePicturesDone(affectedPictures: List<UserPicture>) {
        addNewPictures(affectedPictures)
        contentHistory.push(contentModel)
        refreshState()
        emitViewState(MainKustomState.Refresh)
    }

    private fun addPages() {
        PageAdder.add(contentModel, custoTemplate)
        contentHistory.push(contentModel)
        refreshState()
        emitViewState(MainKustomState.AddPage)
    }

    // Notifies the upload use case for each picture that is no longer in the content
    private fun addNewPictures(userPictures: List<UserPicture>) {
        // A picture that is still used on another page is not reported. getPictures is called
        // again for each picture checked.
        for (userPicture in userPictures) {
            if (ContentModelUtils.getPictures(contentModel)
                    .none { it.id == userPicture.id }
            ) {
                uploadUseCase.onPictureRemoved(userPicture)
            }
        }
    }

    /**
     * Loading and Loaded wrap a synchronous fill of the whole model. History push and refresh are
     * left to the caller.
     */
    private fun addNewPicturesAndApply(userPictures: List<UserPicture>) {
        emitViewState(MainKustomState.Loading)
        AutoFill.fill(contentModel, custoTemplate, userPictures)
        emitViewState(MainKustomState.Loaded)
    }

    /**
     * Checks the limit against a full step of pages. Example: limit 24, 22 pages, pagesPerStep 4
     * gives 26, so the max message is shown. A one-page step never asks for confirmation.
     */
    override fun onAddPageClicked() {
        if (exceedsMaxPages(custoTemplate.pagesPerStep)) {
            showMaxPagesMessage()
        } else {
            if (custoTemplate.pagesPerStep == 1 || !ContinueCheck.requiresConfirmation(contentModel, custoTemplate)) {
                addPages()
            } else {
                showPagesConfirmation(::addPages)
            }
        }
    }

    override fun onPageSelected(pageIdentifier: String) {
        emitViewState(MainKustomState.PageSelected(custoData.uploadMode, pageIdentifier))
    }

    override fun onDragAndDropInfoDismissed() {
        saveDontShowDragAndDropInfoUseCase.execute()
        refreshState()
    }

    /**
     * Upload always starts. The content changes only when CanAddPhotos.check returns false. With
     * no edited page id, AutoFill spreads the pictures over the whole model; otherwise they go to
     * that page, starting from the clicked slot.
     */
    fun onPicturesSelected(
        context: Context,
        pictures: List<UserPicture>,
        clickedPictureSlotId: String?
    ) {
        uploadUseCase.upload(context, pictures)

        if (!CanAddPhotos.check(contentModel, custoTemplate)) {
            val pageId = state.b<String>(KEY_CURRENTLY_EDITED)
            if (pageId == null) {
                addNewPicturesAndApply(pictures)
            } else {
                applyPicturesToPage(pageId, pictures, clickedPictureSlotId)
            }
            state.c<String>(KEY_CURRENTLY_EDITED)
            contentHistory.push(contentModel)
            refreshState()
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when no edited page id is set. The history is
     * pushed and refreshed even if the replace reports false.
     */
    fun replaceEditedPicture(picture: UserPicture): Boolean {
        val pageId: String = requireNotNull(state.b<String>(KEY_CURRENTLY_EDITED))
        val replaced = PictureReplacer.replace(contentModel, custoTemplate, picture, pageId)
        contentHistory.push(contentModel)
        refreshState()
        emitViewState(MainKustomState.Refresh)
        return replaced
    }

    private fun onPageOptionsClicked(page: ContentPage) {
        emitViewState(MainKustomState.PageOptions(custoData.uploadMode, page.id))
    }

    override fun onTextEdited(
        textLayout: TemplateElementLayout,
        pageData: PageData,
        textModel: ContentTextSlot.Editable
    ) {
        val context = getApplication<Application>()
        // The page title is computed here so the text-edition screen gets it together with the
        // slot data.
        val page = TextEditor.pageTitle(context, contentModel, custoTemplate, pageData.page)
        emitViewState(MainKustomState.TextEdited(ContentRules.toTextEditionData(textModel), pageData, page))
    }

    override fun onImageDropped(droppedImage: Any, onImage: PictureSlotRef) {
        // Slot references are swapped, and pictures from outside are placed into the target slot.
        // Any other type throws IllegalStateException.
        val onDropHandledRefreshEveryone = when (droppedImage) {
            is PictureSlotRef -> handleImageDrop(droppedImage, onImage)
            is UserPicture -> dropPictureOnImage(droppedImage, onImage)
            else -> throw IllegalStateException("Unsupported dropped image ${droppedImage.javaClass.simpleName}")
        }

        // Both kinds of drop are recorded in the history and refreshed. Only picture drops add the
        // Refresh emission.
        contentHistory.push(contentModel)
        refreshState()
        if (onDropHandledRefreshEveryone) {
            emitViewState(MainKustomState.Refresh)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops auto-save so it does not keep running after the screen's scope is gone.
        draftEditionUseCase.cancelAutoSave()
    }

    /**
     * Any Throwable from proceed is turned into a screen state instead of being passed to the
     * caller.
     */
    fun proceedAfterCusto(activity: Activity) {
        try {
            afterCustoUseCase.proceed(
                activity,
                contentModel,
                custoTemplate,
                custoData
            )
        } catch (error: Throwable) {
            handleAfterCustoError(error, activity)
        }
    }

    /**
     * Page-count errors only report the problem. For empty pages or uncropped images, the user's
     * acceptance is recorded and proceedAfterCusto runs again, so a later check can still raise
     * the other exception.
     */
    private fun handleAfterCustoError(error: Throwable, activity: Activity) {
        when (error) {
            is AfterCustoUseCase.PageCountInvalidException -> {
                emitViewState(
                    MainKustomState.PageCountInvalid(
                        custoTemplate.pageName.plural,
                        custoTemplate.type
                    )
                )
            }

            is AfterCustoUseCase.EmptyPagesException -> {
                emitViewState(MainKustomState.EmptyPages(onClicked = {
                    afterCustoUseCase.acceptEmptyPages()
                    proceedAfterCusto(activity)
                }))
            }

            is AfterCustoUseCase.AllImagesNotCroppedException -> {
                emitViewState(MainKustomState.UncroppedImages(onClicked = {
                    afterCustoUseCase.acceptUncroppedImages()
                    proceedAfterCusto(activity)
                }))
            }

            else -> {
                Logger.error(TAG, "onAfterCustoProcessError()", error)
                emitViewState(MainKustomState.Error)
            }
        }
    }

    override fun onShowDetails() {
        emitViewState(MainKustomState.PageClick(custoData.uploadMode))
    }

    override fun onContinueClicked() {
        emitViewState(MainKustomState.Continue(custoData.uploadMode))
    }

    fun onUploadFinished(activity: Activity) {
        // Loaded is emitted after both success and failure, so the loading state always ends.
        viewModelScope.launch {
            emitViewState(MainKustomState.Loading)
            try {
                afterCustoUseCase.finishCusto(activity, contentModel, custoTemplate, custoData)
                removeDraftsAndClose(activity)
            } catch (error: Throwable) {
                Logger.error(TAG, "onUploadFinished(Throwable)", error)
                emitViewState(MainKustomState.Error)
            }
            emitViewState(MainKustomState.Loaded)
        }
    }

    /**
     * Draft removal is launched as a separate coroutine. Close is emitted without waiting for it.
     */
    private fun removeDraftsAndClose(activity: Activity) {
        draftEditionUseCase.cancelAutoSave()
        viewModelScope.launch {
            val uploadMode = custoData.uploadMode
            draftEditionUseCase.removeDrafts(activity, uploadMode)
        }
        interactor.onCustoClosed(activity)
        emitViewState(MainKustomState.Close)
    }

    /**
     * Pictures with no serverId are treated as still to upload. They are sent again only when
     * auto-upload is enabled, but pending uploads are reported whenever any remain. The binder is
     * released at the end.
     */
    fun finishUpload(
        activity: Activity,
        upsells: List<Upsell>,
        uploadBinder: UploadService.UploadBinder
    ) {
        custoData.upsells = upsells

        val isNetworkOk = uploadBinder.getUploader().isAutoUploadEnabled()
        val remainingPictures = ContentModelUtils.getAllPictures(contentModel)
            .filter { it.serverId == null }
        if (isNetworkOk && remainingPictures.isNotEmpty()) {
            uploadUseCase.upload(activity, remainingPictures)
        }
        if (remainingPictures.isNotEmpty()) {
            interactor.onPendingUploads(activity, custoData.uploadMode)
        }

        uploadBinder.release()
    }

    /**
     * onDraftSaved is passed straight to the draft use case.
     */
    fun saveDraft(context: Context, onDraftSaved: () -> Unit) {
        draftEditionUseCase.saveDraft(context, contentModel, custoTemplate, custoData, onDraftSaved)
    }

    fun clearHistory() {
        contentHistory.clear()
    }

    /**
     * Uses the same CanAddPhotos condition as onPicturesSelected.
     */
    fun clearEditedPageIfNeeded() {
        if (!CanAddPhotos.check(contentModel, custoTemplate)) {
            state.c<String>(KEY_CURRENTLY_EDITED)
        }
    }

    /**
     * Returns true when a save-or-exit modal was emitted, so the caller waits for the user.
     * Returns false when the draft use case reports no changes.
     */
    fun showSaveDraftIfNeeded(context: Context) = if (draftEditionUseCase.hasChanges()) {
        showSaveDraftModal(context)
        true
    } else {
        false
    }

    /**
     * Both choices cancel auto-save first, so it cannot run alongside the explicit save or delete.
     * Done is emitted on the main dispatcher only after the suspend call returns.
     */
    private fun showSaveDraftModal(context: Context) {
        emitViewState(
            MainKustomState.SaveDraft(
                onSave = {
                    // SAVE AND EXIT
                    draftEditionUseCase.cancelAutoSave()
                    viewModelScope.launch {
                        draftEditionUseCase.saveDraft(
                            context,
                            contentModel,
                            custoTemplate,
                            custoData
                        )
                        withContext(Dispatchers.Main) {
                            emitViewState(MainKustomState.Done)
                        }
                    }
                },
                onExit = {
                    // JUST EXIT
                    draftEditionUseCase.cancelAutoSave()
                    viewModelScope.launch {
                        draftEditionUseCase.removeDrafts(
                            context,
                            custoData.uploadMode
                        )
                        withContext(Dispatchers.Main) {
                            emitViewState(MainKustomState.Done)
                        }
                    }
                }
            )
        )
    }

    override fun getPageCallbacks(): PageInteractions.Callbacks {
        return pageCallbacks
    }

    /**
     * Lets openEllaLor accept the next slot click without refreshing.
     */
    fun resetEllaLorFlag() {
        ellaLorPending = false
    }

    /**
     * Clears the double-click guard and redraws from the history's current model.
     */
    fun resetAndRefresh() {
        ellaLorPending = false
        refreshState()
    }
}
