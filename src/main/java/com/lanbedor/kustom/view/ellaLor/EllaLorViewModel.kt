/*
 * Drives a picture-editing screen for one content item: it loads the content model and template,
 * tracks the selected page and picture slot, and emits view states for the page list, filters,
 * crop editor, chooser and close. `refreshState` rebuilds the cached `pages` and `pictureSlots`
 * lists and the page items from the model. All current-slot lookups read those cached lists. Edits
 * go through `UpdatePictureAction`, `UploadUseCase` and `RemovePictureAction`, and each is usually
 * followed by `refreshState`. `saveState` writes the model to the draft store and the page and
 * slot ids to the `SavedStateHandle`, and `init` reads them back.
 */
package com.lanbedor.kustom.view.ellaLor

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.lanbedor.kustom.KustomComponent
import com.lanbedor.kustom.ResourceStrings
import com.lanbedor.kustom.actions.RemovePictureAction
import com.lanbedor.kustom.actions.UpdatePictureAction
import com.lanbedor.kustom.usecases.UploadUseCase
import com.lanbedor.kustom.helpers.ContentModelHelper
import com.lanbedor.kustom.helpers.ContentPageHelper
import com.lanbedor.kustom.main.AndroidBaseViewModel
import com.lanbedor.kustom.model.EditHistory
import com.lanbedor.kustom.model.dataholders.ContentCrop
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.ContentPage
import com.lanbedor.kustom.model.dataholders.ContentPicture
import com.lanbedor.kustom.model.dataholders.ContentPictureSlot
import com.lanbedor.kustom.model.dataholders.Filter
import com.lanbedor.kustom.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.model.types.LayoutType
import com.lanbedor.kustom.repositories.TemplateRepository
import com.lanbedor.kustom.usecases.CanAddPhotos
import com.lanbedor.kustom.usecases.ContentUseCase
import com.lanbedor.kustom.usecases.PictureUploader
import com.lanbedor.kustom.view.builders.ImageDataBuilder
import com.lanbedor.kustom.view.dataholder.ImageSource
import com.lanbedor.kustom.view.dataholder.EllaLorData
import com.lanbedor.kustom.view.filters.model.FilterItem
import com.lanbedor.kustom.view.filters.model.FilterList
import com.lanbedor.model.photo.UserPicture
import common.core.utils.json.JsonUtils

class EllaLorViewModel(
        application: Application,
        initialData: EllaLorData,
        private val saveOnDraft: Boolean,
        private val placeHolderStrokeColor: Int,
        private val placeHolderFillColor: Int,
        private val interactor: KustomComponent,
        private val savedStateHandle: SavedStateHandle

) : AndroidBaseViewModel<EllaLorViewState>(application) {

    /**
     * Filter captured by storeSelectedFilter and reapplied by applyCurrentFilter; while unset it
     * is null, so applyCurrentFilter then clears the filter.
     */
    private var selectedFilter: Filter? = null
    private val contentId = initialData.custoId
    private val draftStore = EditHistory(application, contentId)
    private val pictureUploader: PictureUploader = ContentUseCase(application, interactor, contentId)
    private val template = TemplateRepository.getTemplate(application, contentId)
    /**
     * Cache filled by refreshState. It holds the pages shown: only the current page when that page
     * is a front cover, otherwise every page the model has for the template type.
     */
    private var pages: List<ContentPage> = emptyList()
    /**
     * Every picture slot of the cached pages, each paired with its page identifier, because slot
     * ids are only looked up together with a page id.
     */
    private var pictureSlots: List<Pair<String, ContentPictureSlot>> = emptyList()
    private var pageId: String
    private var slotId: String
    private val contentModel: ContentModel
    private val isEditable: Boolean

    init {
        // Restore the page and slot stored by saveState()
        val state = savedStateHandle.get<String>("photo_edition_data")
                ?.let { JsonUtils.fromJson(it, EllaLorData::class.java) }

        // The ids must be set before refreshState runs, because it finds the page by pageId and
        // the focused item by pageId and slotId.
        pageId = state?.pageId ?: initialData.pageId
        slotId = state?.slotId ?: initialData.slotId
        // The stored draft is loaded when drafts are kept or when a saved state exists, since
        // saveState writes the model to the draft store before storing the ids.
        contentModel = when (saveOnDraft || state != null) {
            true -> draftStore.getDraft()
            false -> draftStore.getNew()
        }
        isEditable = CanAddPhotos.check(contentModel, template)

        // Order matters: refreshPictureState reads the current slot from pictureSlots, which stays
        // empty until refreshState fills it.
        refreshState()
        refreshPictureState()
    }

    fun getContentModel() = contentModel

    fun getContentId() = contentId

    private fun getPagesForPage(page: ContentPage): List<ContentPage> = when (isFrontCover(page)) {
        true -> listOf(page)
        false -> ContentModelHelper.getPages(contentModel, template.type)
    }

    private fun getTitleResId(contentType: TemplateType): Int = when (contentType) {
        TemplateType.PRINT -> ResourceStrings.printTitle
        TemplateType.MURAL -> ResourceStrings.muralTitle
        TemplateType.BOOK, TemplateType.LAYFLAT -> ResourceStrings.bookTitle
    }

    private fun isFrontCover(page: ContentPage): Boolean = ContentPageHelper.hasLayoutType(
            page,
            LayoutType.FRONT_COVER
    )

    private fun hasMultipleSlots(): Boolean {
        // Despite the name, this counts the model's pages, not slots, so any multi-page model
        // reports true before the current page's slots are checked.
        val slotCount = ContentModelHelper.getPages(contentModel, template.type).size
        return when (slotCount > 1) {
            true -> true
            false -> ContentPageHelper.getPictureSlots(getCurrentPage()).size > 1
        }
    }

    private fun emitEmptyState() = emitViewState(EllaLorViewState.Empty)

    private fun refreshState() {
        // Fails with IllegalArgumentException if pageId is not in the model. This covers a
        // restored pageId that no longer exists.
        val page = requireNotNull(ContentModelHelper.findPage(contentModel, pageId))
        pages = getPagesForPage(page)
        pictureSlots = buildPictureSlots(pages)
        val pageItems = buildPageItems(pages)
        // Index of the item for the selected page and slot, or -1 when no item matches.
        val focusedIndex = pageItems.indexOfFirst { it.pageId == pageId && it.imageData.identifier == slotId }
        val isCover = isFrontCover(page)
        val headerTitle: String?
        val headerTitleResId: Int
        when (isCover) {
            true -> {
                headerTitle = null
                headerTitleResId = ResourceStrings.coverTitle
            }

            false -> {
                // Non-cover pages use the template's configured title. A resource id is used only
                // when that title is null, and 0 means no resource.
                headerTitle = template.contentPageConfiguration.title
                headerTitleResId = when (headerTitle == null) {
                    true -> getTitleResId(template.type)
                    false -> 0
                }
            }
        }
        emitViewState(
                EllaLorViewState.Pages(
                        items = pageItems,
                        focusedIndex = focusedIndex,
                        header = EllaLorViewState.Header(
                                title = headerTitle,
                                titleResId = headerTitleResId,
                                hasMultiplePages = !isCover
                        )
                )
        )
    }

    private fun buildPictureSlots(pages: List<ContentPage>): List<Pair<String, ContentPictureSlot>> =
            pages.map { page -> page.template.pictureSlots.map { slot -> page.identifier to slot } }.flatten()

    private fun buildPageItems(pages: List<ContentPage>): List<PageItem> {
        val params = ImageSource.EmptySlot.Params(placeHolderStrokeColor, placeHolderFillColor, true)
        // Items are flattened across pages with 1-based numbers. For two pages with 2 and 1
        // pictures this gives (page 1, image 1 of 2), (page 1, image 2 of 2), (page 2, image 1 of
        // 1).
        return pages.mapIndexed { pageIndex, page ->
            val pictures = buildPictureItems(page, params)
            pictures.mapIndexed { pictureIndex, picture ->
                PageItem(
                        pageNumber = pageIndex + 1,
                        imageNumber = pictureIndex + 1,
                        totalImages = pictures.size,
                        pageId = page.identifier,
                        imageData = picture
                )
            }
        }.flatten()
    }

    private fun buildPictureItems(
            page: ContentPage,
            placeHolderParams: ImageSource.EmptySlot.Params
    ) =
            ImageDataBuilder.build(
                    template = page.template,
                    pageId = page.identifier,
                    placeholderParams = placeHolderParams,
                    imagePositions = template.pictureSlots,
                    onEmptySlotClicked = ::onPictureClicked,
                    showPlaceholders = false,
                    onImageDropped = ::onImageDropped
            )
                    .filterNot { it.source is ImageSource.Placeholder }

    private fun buildFilterList(pictureContent: ContentPicture.Picture): FilterList {
        // The leading null entry stands for no filter. Filters are matched by their res value, so
        // a picture without a filter marks that null entry as selected.
        val filterItems = (listOf<Filter?>(null) + Filter.values())
                .map { filter -> buildFilterItem(pictureContent, filter) }
        return FilterList(filterItems)
    }

    private fun buildFilterItem(
            pictureContent: ContentPicture.Picture,
            filter: Filter?
    ): FilterItem = FilterItem(
            userPicture = pictureContent.userPicture,
            filterResId = filter?.res,
            isSelected = pictureContent.filter?.res == filter?.res,
            onClick = { applyFilter(filter) }
    )

    fun applyCurrentFilter() = applyFilter(selectedFilter)

    private fun applyFilter(filter: Filter?) {
        // Precondition: the current slot must hold a Picture, or the cast throws. The crop and
        // user picture are kept and only the filter is replaced.
        val picture = getCurrentPicture() as ContentPicture.Picture
        UpdatePictureAction.update(
                contentModel = contentModel,
                pageId = pageId,
                slotId = slotId,
                crop = picture.crop,
                userPicture = picture.userPicture,
                filter = filter
        )
        emitViewState(EllaLorViewState.FilterSelected(filter?.res))
        refreshState()
    }

    private fun onImageDropped(
            selectedPicture: Any,
            dropLocation: ImageLocationInContent
    ) {
        // Only UserPicture drops are handled, and any other dragged object is ignored.
        if (selectedPicture !is UserPicture) {
            return
        }

        // The drop can target any page in the model, not only the current one.
        val page = requireNotNull(ContentModelHelper.findPage(contentModel, dropLocation.pageId))

        UploadUseCase.assign(selectedPicture, page, dropLocation.slotId)

        val currentPageId = getCurrentPage().identifier
        val currentPicture = getCurrentPicture() as? ContentPicture.Picture
        // A filter list is emitted only for a drop on the current page when the currently selected
        // slot holds a picture. That slot may differ from the slot that was dropped on.
        if (dropLocation.pageId == currentPageId && currentPicture != null) {
            emitViewState(
                    EllaLorViewState.FilterListState(
                            buildFilterList(currentPicture),
                            hasMultipleSlots()
                    )
            )
        }

        emitViewState(EllaLorViewState.Loaded)
        refreshState()
    }


    private fun onPictureClicked(pageId: String, slotId: String) {
        // Only a click on the already selected slot of the selected page acts.
        when (pageId == this.pageId && slotId == this.slotId) {
            false -> return
            true -> Unit
        }

        // Forced pictures cannot be changed, placeholders open the chooser, and an existing
        // picture switches to the Empty state.
        when (getCurrentPicture()) {
            is ContentPicture.ForcedPicture -> return
            is ContentPicture.PlaceHolder -> openPictureChooser()
            is ContentPicture.Picture -> emitEmptyState()
        }
    }

    fun openCropEditor() {
        val slot = getCurrentSlot()
        val pictureSlot = slot.content
        when (pictureSlot) {
            is ContentPicture.ForcedPicture -> Unit
            is ContentPicture.PlaceHolder -> Unit
            is ContentPicture.Picture -> {
                val crop = pictureSlot.crop
                // The source height is the page template height scaled by the slot layout and
                // truncated. For example, height 1000 with scale 0.45 gives 450.
                val originalImageHeight =
                        (getCurrentPage().template.height * slot.layout.scale).toInt()
                val originalImageRatio = slot.layout.ratio
                emitViewState(
                        EllaLorViewState.CropEditor(
                                pictureSlot.userPicture,
                                crop,
                                originalImageRatio,
                                originalImageHeight,
                                slot.shapeSvgDescription,
                                pictureSlot.filter,
                                template.pictureSlots
                        )
                )
            }
        }
    }

    fun updateCrop(newCrop: ContentCrop) {
        // Like applyFilter, this requires a Picture in the current slot. It keeps the user picture
        // and filter and replaces only the crop.
        val currentPicture = getCurrentPicture() as ContentPicture.Picture
        UpdatePictureAction.update(
                contentModel,
                pageId,
                slotId,
                newCrop,
                currentPicture.userPicture,
                currentPicture.filter
        )
        refreshState()
    }

    fun onPicturesSelected(pictures: List<UserPicture>) {
        // An empty list is rejected. The whole list is uploaded, but only the first picture is
        // assigned, and only when isEditable is false.
        val picture = pictures.firstOrNull()
                ?: throw IllegalArgumentException("Picture list should not be empty")
        pictureUploader.upload(getApplication<Application>(), pictures)

        if (!isEditable) {
            assignPicture(picture, slotId)
            refreshState()
        }
    }

    fun onAddPictureClicked() = openPictureChooser()

    fun onPictureSelected(selectedPicture: UserPicture): Boolean {
        // Assigns to the currently selected slot of the current page. The constant false return
        // does not depend on the outcome.
        assignPicture(selectedPicture, slotId)
        emitViewState(EllaLorViewState.Loaded)
        refreshState()
        return false
    }

    private fun assignPicture(selectedPicture: UserPicture, slotId: String) {
        val page = getCurrentPage()
        UploadUseCase.assign(selectedPicture, page, slotId)

        // Right after the assignment the current slot is expected to hold a Picture;
        // requireNotNull throws if it does not.
        val currentPicture = requireNotNull(getCurrentPicture() as? ContentPicture.Picture)
        emitViewState(
                EllaLorViewState.FilterListState(
                        buildFilterList(currentPicture),
                        hasMultipleSlots()
                )
        )
        refreshState()
    }

    fun onPictureRemoved() {
        val currentPicture = getCurrentPicture()
        // The uploader's remove runs only for a Picture with a non-null user picture; the slot is
        // cleared for any content.
        if (currentPicture is ContentPicture.Picture) {
            val userPicture = currentPicture.userPicture
            if (userPicture != null) pictureUploader.remove(userPicture)
        }
        RemovePictureAction.remove(getCurrentPage(), slotId)
        emitViewState(EllaLorViewState.PlaceholderSelected)
        refreshState()
    }

    fun storeSelectedFilter() {
        val picture = getCurrentPicture() as ContentPicture.Picture
        // Requires a Picture in the current slot, or the cast throws. The stored value is restored
        // later by applyCurrentFilter.
        selectedFilter = picture.filter
    }

    fun saveState() {
        // The model is saved before clear is called. The page and slot ids are written under the
        // same key that init reads.
        draftStore.save(contentModel)
        draftStore.clear()
        val state = EllaLorState(
                pageId = pageId,
                slotId = slotId
        )
        savedStateHandle["photo_edition_data"] = JsonUtils.toJson(state)
    }

    private fun openPictureChooser() {
        emitViewState(
                EllaLorViewState.OpenChooser(
                        interactor,
                        contentId,
                        isEditable
                )
        )
    }

    fun selectSlot(pageId: String, slotId: String) {
        // Selecting the slot that is already selected emits nothing.
        if (pageId == this.pageId && slotId == this.slotId) {
            return
        }
        this.pageId = pageId
        this.slotId = slotId

        // Only the picture state is refreshed and the cached pages are not rebuilt, so the new ids
        // must name a slot in the current pictureSlots or getCurrentSlot throws.
        refreshPictureState()
    }

    private fun refreshPictureState() {
        when (val picture = getCurrentPicture()) {
            is ContentPicture.Picture -> emitViewState(
                    EllaLorViewState.FilterListState(
                            buildFilterList(picture),
                            hasMultipleSlots()
                    )
            )
            is ContentPicture.PlaceHolder -> emitViewState(EllaLorViewState.PlaceholderSelected)
            is ContentPicture.ForcedPicture -> Unit
        }
    }

    fun closeEditor(fromBackButton: Boolean = false) {
        // The model is kept as a draft or discarded according to saveOnDraft, and then the Close
        // state is emitted.
        when (saveOnDraft) {
            true -> draftStore.save(contentModel)
            false -> draftStore.discard(contentModel)
        }
        emitViewState(EllaLorViewState.Close(fromBackButton))
    }

    /**
     * Looks up the page in the list cached by the last refreshState, not in the whole model.
     */
    private fun getCurrentPage(): ContentPage = pages.firstOrNull { it.identifier == pageId }
            ?: throw IllegalArgumentException("No page found with id $pageId")

    /**
     * A slot matches only on both the page id and the slot id, so equal slot ids on different
     * pages stay apart.
     */
    private fun getCurrentSlot(): ContentPictureSlot = pictureSlots
            .firstOrNull { it.first == pageId && it.second.identifier == slotId }
            ?.second
            ?: throw IllegalArgumentException("No image slot found with id $slotId")

    private fun getCurrentPicture(): ContentPicture = getCurrentSlot().content
}
