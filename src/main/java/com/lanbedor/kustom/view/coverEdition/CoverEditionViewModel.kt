/*
 * Backs the cover editing screen. It loads a customization's content and template, builds page
 * data for the cover, spine and back cover, and turns actions on picture and text slots into
 * changes to the shared content object plus events posted to the view. Before handing off to photo
 * or text edition it saves a draft, and reloadContent or discardDraft later replace content from
 * that draft. goBack instead saves to the main store.
 */
package com.lanbedor.kustom.view.coverEdition

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.lanbedor.error.exception.ApiContractException
import com.lanbedor.kustom.ContentServices
import com.lanbedor.kustom.PictureSlotListener
import com.lanbedor.kustom.TextEditListener
import com.lanbedor.kustom.helpers.LayoutBuilder
import com.lanbedor.kustom.helpers.PageFinder
import com.lanbedor.kustom.helpers.TextSlotRules
import com.lanbedor.kustom.main.AndroidBaseViewModel
import com.lanbedor.kustom.model.ContentStore
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.ContentPage
import com.lanbedor.kustom.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.model.dataholders.CustoTemplate
import com.lanbedor.kustom.model.dataholders.DropTarget
import com.lanbedor.kustom.model.dataholders.LayoutType
import com.lanbedor.kustom.model.dataholders.TemplateElementLayout
import com.lanbedor.kustom.model.types.PageType
import com.lanbedor.kustom.repositories.TemplateRepository
import com.lanbedor.kustom.usecases.AddPicturesUseCase
import com.lanbedor.kustom.usecases.ApplyPictureUseCase
import com.lanbedor.kustom.usecases.AutoFillChecker
import com.lanbedor.kustom.usecases.DefaultPictureUploadUseCase
import com.lanbedor.kustom.usecases.ImageSwapUseCase
import com.lanbedor.kustom.usecases.PhotoSlotUseCase
import com.lanbedor.kustom.usecases.PictureDropper
import com.lanbedor.kustom.usecases.PictureUploadUseCase
import com.lanbedor.kustom.usecases.TitleUseCase
import com.lanbedor.kustom.view.pagedata.PageDataFactory
import com.lanbedor.kustom.view.dataholder.PageData
import com.lanbedor.kustom.view.dataholder.EllaLorData
import com.lanbedor.model.photo.UserPicture
import core.utils.check.assertNotNull

internal class CoverEditionViewModel(
    application: Application,
    private val custoId: String,
    private val pageId: String,
    private val savedStateHandle: SavedStateHandle
) : AndroidBaseViewModel<CoverEditionEvent>(application), PictureSlotListener, TextEditListener {

    private val contentService = ContentServices.get(application)
    private val contentStore = ContentStore(application, custoId)
    private val uploadUseCase: PictureUploadUseCase = DefaultPictureUploadUseCase(application, contentService, custoId)

    private val template: CustoTemplate = TemplateRepository.get(application, custoId)
    /**
     * The DRAFT flag in saved state chooses the source: true loads the draft, while a missing or
     * false flag loads saved content.
     */
    private var content: ContentModel = when (savedStateHandle.get<Boolean>(DRAFT) == true) {
        true -> contentStore.loadDraft()
        false -> contentStore.load()
    }

    /**
     * Throws NoSuchElementException if pageId is not among the pages. currentPage is looked up in
     * the current content on each access; layouts and autoFilled are resolved once from this first
     * load, and later reloads of content do not update them.
     */
    private val currentPage: ContentPage get() = content.pages.first { it.id == pageId }
    private val layouts = LayoutBuilder.buildLayouts(
        template,
        currentPage,
        content
    )
    /**
     * Gates addPictures: once the content counts as auto-filled, new pictures are only uploaded
     * and not placed on the page. The flag is also passed in the photo picker event.
     */
    private var autoFilled = AutoFillChecker.isAutoFilled(content, template)

    /**
     * Blocks a second photo-edition open while one is pending; only discardDraft clears it.
     */
    private var photoPending = false

    init {
        postEvent(CoverEditionEvent.Loaded)
    }

    /**
     * The let runs only after size == 1 has passed, so lastOrNull is non-null there. The result is
     * true only if one layout was built, it offers exactly one shuffle candidate, and the template
     * has one layout.
     */
    fun isSingleLayout() = layouts.size == 1 && layouts.lastOrNull().let {
        assertNotNull(it)
        it.lastLayoutsCanBeShuffled().size == 1
    } && template.layouts.size == 1

    fun getCurrentPageData() = PageDataFactory.create(
        pictureSlotListener = this,
        textEditListener = this,
        contentPage = currentPage,
        pageBorderTypeMap = template.pageBorderTypeMap,
        backgroundColorType = content.backgroundColorType,
        backgroundType = content.backgroundType,
        interactionEnabled = true
    )

    /**
     * Built like getCurrentPageData but for the spine; findSpine throws ApiContractException when
     * the content has none, and getBackCoverPageData behaves the same way for the back cover.
     */
    fun getSpinePageData() = PageDataFactory.create(
        pictureSlotListener = this,
        textEditListener = this,
        contentPage = findSpine(),
        pageBorderTypeMap = template.pageBorderTypeMap,
        backgroundColorType = content.backgroundColorType,
        backgroundType = content.backgroundType,
        interactionEnabled = true
    )

    fun getBackCoverPageData() = PageDataFactory.create(
        pictureSlotListener = this,
        textEditListener = this,
        contentPage = findBackCover(),
        pageBorderTypeMap = template.pageBorderTypeMap,
        backgroundColorType = content.backgroundColorType,
        backgroundType = content.backgroundType,
        interactionEnabled = true
    )

    fun getContent(): ContentModel = content

    private fun findBackCover(): ContentPage = PageFinder.find(content, PageType.BACK_COVER)
        ?: throw ApiContractException("this content does not have a back cover : $content")

    private fun findSpine(): ContentPage = PageFinder.find(content, PageType.SPINE)
        ?: throw ApiContractException("this content does not have a spine : $content")

    /**
     * Layflat templates use the layflat front matter page and book templates use the single one;
     * any other layout type throws ApiContractException.
     */
    private fun findFrontMatter(): ContentPage {
        return when (template.layoutType) {
            LayoutType.LAYFLAT -> {
                val page = PageFinder.find(content, PageType.LAYFLAT_FRONT_MATTER)
                assertNotNull(page)
                page
            }
            LayoutType.BOOK -> {
                val page = PageFinder.find(content, PageType.SINGLE_FRONT_MATTER)
                assertNotNull(page)
                page
            }
            else -> throw ApiContractException("this content does not have a front matter : $content")
        }
    }

    /**
     * The draft is saved before the event so that current edits are in the draft store when photo
     * edition opens; a repeat call while photoPending is set does nothing.
     */
    private fun openEllaLor(pageId: String, pictureSlotId: String) {
        if (photoPending) return
        photoPending = true

        contentStore.saveDraft(content)
        postEvent(CoverEditionEvent.OpenEllaLor(EllaLorData(custoId, pageId, pictureSlotId)))
    }

    /**
     * Saves the draft for the same reason as openEllaLor, but has no pending guard, so repeated
     * calls post repeated events.
     */
    fun saveAndOpenText() {
        contentStore.saveDraft(content)
        postEvent(CoverEditionEvent.OpenTextEdition(custoId, pageId))
    }

    /**
     * Replaces content with the stored draft, dropping edits held only in memory, and clears
     * photoPending so a slot can open photo edition again.
     */
    override fun discardDraft() {
        photoPending = false

        content = contentStore.loadDraft()
        postEvent(CoverEditionEvent.Refreshed)
    }

    /**
     * Sets the flag so that a recreated view model loads from the draft store, writes the current
     * content there, and then calls clearDraft on the store.
     */
    fun discardDraftAndClear() {
        savedStateHandle.set(DRAFT, true)
        contentStore.saveDraft(content)
        contentStore.clearDraft()
    }

    /**
     * The upload always runs; placing pictures on currentPage happens only when the content was
     * not auto-filled at construction.
     */
    fun addPictures(context: Context, pictures: List<UserPicture>) {
        uploadUseCase.upload(context, pictures)
        if (!autoFilled) AddPicturesUseCase.add(content, template, pictures, currentPage.id, null)
    }

    private fun dropPictureOnImage(droppedImage: UserPicture, onImage: DropTarget) {
        // requireNotNull throws IllegalArgumentException when the target's page is not in content.
        val onContent = requireNotNull(PageFinder.findById(content, onImage.pageId))
        PictureDropper.drop(droppedImage, onContent, onImage.pictureSlotId)
        postEvent(CoverEditionEvent.PictureApplied)
    }

    /**
     * A DropTarget payload is swapped with the target slot and posts no event; a UserPicture is
     * placed on the slot; any other payload is ignored.
     */
    override fun onImageDropped(droppedImage: Any, onImage: DropTarget) {
        if (droppedImage is DropTarget) ImageSwapUseCase.swap(content, droppedImage, onImage)
        else if (droppedImage is UserPicture) dropPictureOnImage(droppedImage, onImage)
    }

    /**
     * PictureApplied is posted whatever the use case returns; the Boolean only goes back to the
     * caller.
     */
    fun applyPicture(picture: UserPicture): Boolean {
        val result = ApplyPictureUseCase.apply(content, template, picture, pageId)
        postEvent(CoverEditionEvent.PictureApplied)
        return result
    }

    override fun onTextChanged(
        textLayout: TemplateElementLayout,
        pageData: PageData,
        textModel: ContentTextSlot.Editable
    ) {
        // nothing to do
    }

    /**
     * Works like discardDraft but leaves photoPending set.
     */
    fun reloadContent() {
        content = contentStore.loadDraft()
        postEvent(CoverEditionEvent.Refreshed)
    }

    /**
     * Reports for the cover, spine and front matter whether each shows a title slot; findSpine and
     * findFrontMatter throw if those pages are missing.
     */
    fun emitValidation() {
        val textCover = currentPage.hasTitleSlot()
        val textSpine = findSpine().hasTitleSlot()
        val textFrontMatter = findFrontMatter().hasTitleSlot()
        postEvent(CoverEditionEvent.Validation(content.backgroundType, textCover, textSpine, textFrontMatter))
    }

    /**
     * Only text slots that are visible under the current content and layout type count, so a
     * hidden title slot gives false.
     */
    private fun ContentPage.hasTitleSlot(): Boolean {
        return layout.value.textSlots
            .filter { TextSlotRules.isVisible(it.condition, content, template.layoutType) }
            .any { it is ContentTextSlot.TitleInterpolated }
    }

    fun setTitle(title: String) {
        TitleUseCase.apply(content, title, template)
        postEvent(CoverEditionEvent.Refreshed)
    }

    /**
     * Writes to the main store, not the draft, and then posts Back with the page id and whether
     * the back button triggered it.
     */
    fun goBack(fromBackButton: Boolean = false) {
        contentStore.save(content)
        postEvent(CoverEditionEvent.Back(pageId, fromBackButton))
    }

    override fun onPictureSlotClick(pageId: String, pictureSlotId: String) {
        // An empty slot opens the photo picker; a filled one opens photo edition.
        when (PhotoSlotUseCase.isFilled(content, pageId, pictureSlotId)) {
            false -> postEvent(CoverEditionEvent.OpenPhotoPicker(contentService, custoId, autoFilled))
            true -> openEllaLor(pageId, pictureSlotId)
        }
    }

    companion object {
        private const val DRAFT = "draft"
    }
}
