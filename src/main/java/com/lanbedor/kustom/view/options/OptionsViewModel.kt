/*
 * Backs the options screen for one page of a customization. It loads the content model from the
 * draft or the saved store, emits the page's view data, subtitle and allowed presentations, and
 * builds the color, layout and font option items. Edits to the current page go through the
 * use-case objects and set the flags in hasChanged. "Apply to all" choices are queued as
 * PageAction closures and run on matching pages only when applyPendingActions is called, which
 * also persists the model. Photo clicks, picks and drops are routed to assignment, swapping or the
 * photo editor, with photoSelection kept in step.
 */
package com.lanbedor.kustom.view.options

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import com.lanbedor.kustom.KustomComponents
import com.lanbedor.kustom.R
import com.lanbedor.kustom.TextEditListener
import com.lanbedor.kustom.helpers.ContentHelpers
import com.lanbedor.kustom.helpers.PageHelpers
import com.lanbedor.kustom.main.AndroidBaseViewModel
import com.lanbedor.kustom.model.ContentStore
import com.lanbedor.kustom.model.dataholders.ContentLayout
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.ContentPage
import com.lanbedor.kustom.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.model.dataholders.Holder
import com.lanbedor.kustom.model.dataholders.Observable
import com.lanbedor.kustom.model.dataholders.PhotoSelection
import com.lanbedor.kustom.model.dataholders.PictureSlotRef
import com.lanbedor.kustom.model.dataholders.PresentationDefinition
import com.lanbedor.kustom.model.dataholders.ProductKind
import com.lanbedor.kustom.model.dataholders.TextFont
import com.lanbedor.kustom.model.types.PageKind
import com.lanbedor.kustom.repositories.TemplateRepository
import com.lanbedor.kustom.usecases.ColorUpdater
import com.lanbedor.kustom.usecases.FontUpdater
import com.lanbedor.kustom.usecases.LayoutChanger
import com.lanbedor.kustom.usecases.PageChangeTracker
import com.lanbedor.kustom.usecases.PhotoImporter
import com.lanbedor.kustom.usecases.PhotoLockRules
import com.lanbedor.kustom.usecases.PictureAssignment
import com.lanbedor.kustom.usecases.PictureInsertion
import com.lanbedor.kustom.usecases.PictureSlotRules
import com.lanbedor.kustom.usecases.PresentationFilter
import com.lanbedor.kustom.usecases.SlotSwapper
import com.lanbedor.kustom.utils.DataHolders
import com.lanbedor.kustom.view.dataholder.PageData
import com.lanbedor.kustom.view.dataholder.EllaLorData
import com.lanbedor.kustom.view.pages.PageViewFactory
import com.lanbedor.kustom.view.pages.PresentationMapper
import com.lanbedor.model.photo.UserPicture
import shared.core.checks.NullChecks

/**
 * onApplyAllAction receives one of the onApply…ToAllPages functions and decides when, or whether,
 * to invoke it, so queuing an action happens only through that callback.
 */
class OptionsViewModel(
    application: Application,
    private val saveOnDraft: Boolean,
    private val custoId: String,
    private val pageId: String,
    private val savedStateHandle: SavedStateHandle,
    private val onApplyAllAction: ((() -> Unit) -> Unit)
) : AndroidBaseViewModel<OptionsEvent>(application), TextEditListener {

    /**
     * Holds a deferred edit for other pages. replaceAction keeps at most one queued action per
     * ActionType, so choosing the same kind again overwrites the earlier choice.
     */
    private class PageAction(
        val type: ActionType,
        val apply: (ContentPage) -> Unit
    ) {
        enum class ActionType {
            FONT,
            COLOR,
            LAYOUT
        }
    }

    private val contentStore = ContentStore(application, custoId)
    private val resources: Resources = application.resources
    private val pictureRepository = KustomComponents.pictureRepository(application)
    private val template = TemplateRepository.getTemplate(application, custoId)
    private val changeTracker: PageChangeTracker =
        PageChangeTracker(application, pictureRepository, template)
    private val photoImporter: PhotoImporter = PhotoImporter(application, pictureRepository, custoId)

    private val photoSelection = PhotoSelection()

    /**
     * Initialized during construction through loadContentModel. That works because
     * savedStateHandle and saveOnDraft are constructor properties and are already set.
     */
    var contentModel: ContentModel = loadContentModel()
        private set

    /**
     * Computed once from the model loaded at construction; reload() replaces contentModel but does
     * not recompute this flag.
     */
    private val isLocked: Boolean = PhotoLockRules.isLocked(contentModel, template)

    /**
     * Assigned only in loadPage; any handler reading it before loadPage has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var hasChanged: PageChangeTracker.State
    private val pageActions = mutableListOf<PageAction>()
    /**
     * Stops openPhotoEditor from emitting twice; only reload() clears it.
     */
    private var photoEditorOpened = false

    /**
     * loadPage must run first because it assigns hasChanged, which selectPage then reads.
     */
    init {
        loadPage()
        photoSelection.selectPage(hasChanged.page)
    }

    /**
     * A filled slot asks the screen to replace the photo, passing the lock flag; an empty slot
     * opens the photo editor instead.
     */
    override fun onPhotoSlotClick(pageId: String, pictureSlotId: String) {
        if (PictureSlotRules.hasPicture(contentModel, pageId, pictureSlotId)) {
            emit(OptionsEvent.ReplacePhoto(custoId, pictureSlotId, isLocked))
        } else {
            openPhotoEditor(pageId, pictureSlotId)
        }
    }

    /**
     * Always reads the draft, whatever saveOnDraft says, and uses resetPage rather than selectPage
     * on the freshly built page.
     */
    fun reload() {
        photoEditorOpened = false
        contentModel = contentStore.loadDraft()
        loadPage()
        photoSelection.resetPage(hasChanged.page)
    }

    /**
     * Pictures are imported even when locked. Only when unlocked is a single picture required and
     * assigned to the clicked slot; more than one picture, or a null slot id, throws
     * IllegalArgumentException.
     */
    fun onPicturesPicked(pictures: List<UserPicture>, clickedPictureSlotId: String?) {
        photoImporter.importPictures(getApplication(), pictures)
        if (!isLocked) {
            require(pictures.size == 1) { "We manage adding only 1 picture at the time." }
            val slotId = requireNotNull(clickedPictureSlotId)
            PictureAssignment.assign(pictures[0], hasChanged.page, slotId)
            photoSelection.selectSlot(requireNotNull(PageHelpers.findPictureSlot(hasChanged.page, slotId)))
        }
    }

    /**
     * Inserts into the page given at construction; Refresh is emitted whether or not the insertion
     * succeeded, and the result is returned to the caller.
     */
    fun addPicture(picture: UserPicture): Boolean {
        val added = PictureInsertion.insert(contentModel, template, picture, pageId)
        photoSelection.selectPage(hasChanged.page)
        emit(OptionsEvent.Refresh)
        return added
    }

    /**
     * Drops of any other type are ignored.
     */
    override fun onImageDropped(droppedImage: Any, onImage: PictureSlotRef) {
        when (droppedImage) {
            is PictureSlotRef -> swapPhotos(droppedImage, onImage)
            is UserPicture -> dropPicture(droppedImage, onImage)
        }
    }

    fun saveDraftAndClear() {
        // Marks the saved state so that a view model rebuilt with this handle loads the draft in
        // loadContentModel.
        savedStateHandle["draft"] = true
        contentStore.save(contentModel)
        contentStore.clearDraft()
    }

    private fun loadContentModel(): ContentModel {
        // The draft is used when the saved-state flag is true or saveOnDraft is set; otherwise the
        // saved model is used.
        return if (savedStateHandle.get<Boolean>("draft") == true || saveOnDraft) {
            contentStore.loadDraft()
        } else {
            contentStore.load()
        }
    }

    // Runs the queued "apply to all" actions on every page sharing the current layout category, then saves
    fun applyPendingActions() {
        if (pageActions.isNotEmpty()) {
            // The layout category is read from the current page when this runs, not when the
            // actions were queued.
            val layout = hasChanged.page.layout.value

            val pages = PageHelpers.pagesWithLayout(
                contentModel.pages,
                layout.category
            )

            // Actions run in queue order on each page. Because replaceAction appends a re-chosen
            // type, choosing color, then font, then color again runs font before color. Each apply
            // function returns early for the current page, which already carries the edit.
            pages.forEach { page ->
                pageActions.forEach { action ->
                    action.apply.invoke(page)
                }
            }
        }

        // With saveOnDraft the model goes through saveDraft(); otherwise it goes through save().
        if (saveOnDraft) {
            contentStore.saveDraft(contentModel)
        } else {
            contentStore.save(contentModel)
        }
    }

    // region Actions on page
    private fun onFontChanged(font: TextFont) {
        FontUpdater.applyFont(hasChanged.page, font)
        // Marks the font as changed and refreshes the tracker so the option items reflect the new
        // font.
        hasChanged.fontChanged.value = true

        changeTracker.refresh()
    }

    private fun applyFontToPage(page: ContentPage, font: TextFont?) {
        // The current page is skipped because onFontChanged already applied the font to it.
        if (page.id == hasChanged.page.id) return

        FontUpdater.applyFont(page, font)
    }

    private fun onColorChanged(colorKey: String) {
        ColorUpdater.applyColor(
            hasChanged.page,
            contentModel,
            template.productKind,
            colorKey
        )
        hasChanged.colorChanged.value = true
    }

    private fun applyColorToPage(page: ContentPage, color: String) {
        if (page.id == hasChanged.page.id) return

        ColorUpdater.applyColor(
            page,
            contentModel,
            template.productKind,
            color
        )
    }

    /**
     * The parameter shadows the template field, so the repository template is referenced as
     * this.template.
     */
    private fun onLayoutChosen(template: ContentLayout) {
        LayoutChanger.apply(
            contentModel,
            this.template,
            hasChanged.page,
            template.presentation,
            photoSelection
        )

        // A front cover also takes the color that belongs to the chosen layout.
        if (PageHelpers.isPageOfKind(hasChanged.page, PageKind.FRONT_COVER)) {
            onColorChanged(template.colorKey)
        }

        changeTracker.refresh()
        // All three flags are set after a layout change, so color and font count as changed as
        // well.
        hasChanged.layoutChanged.value = true
        hasChanged.colorChanged.value = true
        hasChanged.fontChanged.value = true

        emit(OptionsEvent.Refresh)
    }

    private fun applyLayoutToPage(page: ContentPage, layout: ContentLayout) {
        if (page.id == hasChanged.page.id) return

        if (PageHelpers.isPageOfKind(page, PageKind.FRONT_COVER)) {
            applyColorToPage(page, layout.colorKey)
        }

        // Unlike onLayoutChosen, this path passes no photoSelection and gives the page's current
        // layout together with the new presentation.
        LayoutChanger.execute(
            LayoutChanger.Change(
                contentModel,
                this.template,
                page,
                layout.presentation,
                page.layout.value
            )
        )
    }

    private fun loadPage() {
        // Throws IllegalArgumentException if pageId is not in the model.
        val page =
            requireNotNull(contentModel.pages.firstOrNull { page -> page.id == pageId })
        val isFrontCover = PageHelpers.isPageOfKind(page, PageKind.FRONT_COVER)
        val prefix = contentModel.id

        // Back cover and spine previews are built only for a front cover; other pages send null
        // for both.
        val backCover = if (isFrontCover) {
            backCoverData(contentModel, prefix)
        } else {
            null
        }

        val spine = if (isFrontCover) {
            spineData(contentModel, prefix)
        } else {
            null
        }

        val data = PageViewFactory.create(this, null, page, 0, contentModel.style, prefix, true)

        val subtitle = subtitle(resources)
        val availablePresentations = PresentationFilter(changeTracker.presentations()) {
            changeTracker.isPresentationAvailable(custoId, it)
        }

        emit(
            OptionsEvent.PageLoaded(
                data,
                spine,
                backCover,
                PresentationMapper.filter(
                    items = presentationsFor(page),
                    allowedProducts = availablePresentations
                ),
                subtitle
            )
        )

        // A new state with all flags false replaces the old one on every load, so changes made
        // before a reload are no longer flagged.
        hasChanged = PageChangeTracker.State(
            Holder(false),
            Holder(false),
            Holder(false),
            page
        )

        // The on…Change callbacks edit the current page at once. The select… callbacks only hand
        // the queuing functions to onApplyAllAction.
        val items = changeTracker.buildContent(
            contentModel = contentModel,
            currentPage = page,
            state = hasChanged,
            onColorChange = ::onColorChanged,
            onLayoutTemplateChange = ::onLayoutChosen,
            onFontChange = ::onFontChanged,
            selectColor = { onApplyAllAction(::onApplyColorToAllPages) },
            selectLayout = { onApplyAllAction(::onApplyLayoutToAllPages) },
            selectFont = { onApplyAllAction(::onApplyFontToAllPages) }
        )

        val allPages = ContentHelpers.pagesOf(contentModel, template.productKind)

        // For example, a product with a single page, or any front cover, hides the apply-to-all
        // action.
        val shouldShowAction = !isFrontCover && allPages.size != 1

        emit(
            OptionsEvent.PageActions(
                actions = items,
                shouldShowAction = shouldShowAction
            )
        )
    }

    private fun onApplyColorToAllPages() {
        // The color key is captured now, so later color edits take effect on other pages only if
        // this action is queued again.
        val colorKey = hasChanged.page
            .layout
            .value
            .colorKey

        replaceAction(
            pageActions,
            PageAction(
                PageAction.ActionType.COLOR
            ) { page ->
                applyColorToPage(page, colorKey)
            }
        )
    }

    private fun onApplyFontToAllPages() {
        val currentPage = hasChanged.page
        // Sequence evaluation stops at the first editable slot whose text has a font. If none has
        // one, font is null and that null is passed on to FontUpdater.
        val fonts = currentPage.layout.value.textSlots
            .filterIsInstance<ContentTextSlot.Editable>()
            .asSequence()
            .mapNotNull { editable ->
                PageHelpers
                    .findTextContent(currentPage, editable.id)
                    ?.font
                    ?.value
            }

        val font = fonts.firstOrNull()

        replaceAction(
            pageActions,
            PageAction(
                PageAction.ActionType.FONT
            ) { page ->
                applyFontToPage(page, font)
            }
        )
    }

    private fun onApplyLayoutToAllPages() {
        // Captures the layout object at queue time, not when the action runs.
        val defaultLayout = hasChanged.page.layout.value

        replaceAction(
            pageActions,
            PageAction(
                PageAction.ActionType.LAYOUT
            ) { page ->
                applyLayoutToPage(page, defaultLayout)
            }
        )
    }

    private fun replaceAction(actions: MutableList<PageAction>, action: PageAction) {
        // filter builds a separate list, so removing from actions while iterating it does not
        // modify the list being looped over.
        actions.filter { it.type == action.type }.forEach { actions.remove(it) }

        actions.add(action)
    }

    private fun swapPhotos(
        droppedImage: PictureSlotRef,
        onImage: PictureSlotRef
    ) {
        // The model is swapped first; the selection then swaps the same slot ids, falling back to
        // the current page.
        SlotSwapper.swap(contentModel, droppedImage, onImage)
        photoSelection.swapPhotos(
            firstSlotId = droppedImage.id,
            secondSlotId = onImage.id,
            fallbackPage = hasChanged.page
        )
    }

    private fun dropPicture(droppedImage: UserPicture, onImage: PictureSlotRef) {
        // The page is looked up from the drop target's pageId, which can differ from this screen's
        // pageId; a missing page throws.
        val currentPage = requireNotNull(ContentHelpers.findPageById(contentModel, onImage.pageId))
        PictureAssignment.assign(droppedImage, currentPage, onImage.id)
        photoSelection.selectSlot(requireNotNull(PageHelpers.findPictureSlot(currentPage, onImage.id)))
        emit(OptionsEvent.Refresh)
    }

    private fun presentationsFor(
        page: ContentPage
    ): Observable<List<PresentationDefinition>> =
        DataHolders.mapValue(page.layout) { layout -> layout.presentations }

    private fun subtitle(resources: Resources): String {
        val allPages = ContentHelpers.pagesOf(contentModel, template.productKind)
        // The page number is 1-based. For example, the third page gives 3, and a pageId absent
        // from the list gives 0.
        val index = allPages.indexOfFirst { it.id == pageId } + 1
        val title = template.info.title
        return if (title != null) {
            resources.getString(R.string.page_title_named, title, index)
        } else {
            // The when is exhaustive over ProductKind, and BOOK and LAYFLAT share one subtitle.
            val id = when (template.productKind) {
                ProductKind.PRINT -> R.string.print_subtitle
                ProductKind.MURAL -> R.string.mural_subtitle
                ProductKind.BOOK, ProductKind.LAYFLAT -> R.string.book_subtitle
            }
            resources.getString(id, index)
        }
    }

    private fun openPhotoEditor(pageId: String, pictureSlotId: String) {
        if (photoEditorOpened) {
            return
        }
        photoEditorOpened = true
        // The model is saved, not drafted, before the editor opens.
        contentStore.save(contentModel)
        emit(OptionsEvent.OpenEllaLor(EllaLorData(custoId, pageId, pictureSlotId)))
    }

    // endregion

    companion object {

        /**
         * Built with a null first argument and false as the last argument, unlike the current
         * page, which passes this and true.
         */
        private fun backCoverData(
            content: ContentModel,
            prefix: String?
        ): PageData {
            val backCover = ContentHelpers.findPage(content, PageKind.BACK_COVER)
            NullChecks.assertNotNull(backCover)

            return PageViewFactory.create(null, null, backCover, 0, content.style, prefix, false)
        }

        private fun spineData(
            content: ContentModel,
            prefix: String?
        ): PageData {
            // Built the same way as the back cover, from the spine page of the same model.
            val spine = ContentHelpers.findPage(content, PageKind.SPINE)
            NullChecks.assertNotNull(spine)

            return PageViewFactory.create(null, null, spine, 0, content.style, prefix, false)
        }
    }
}
