/*
 * Prepares one page for editing. It stores the page and placeholder ids in saved state, marks the
 * page as current in the UI state, and fetches the photo of each filled slot in slot order. It
 * then sends a PhotosLoadedEvent on uiEvents. It suspends until the template is ready.
 */
package app.ending

import app.album.options.PageLayoutUtils
import app.photo3.PhotoItem

class BuildPageStateJob(
    private val pageId: String,
    private val placeholderId: String,
    private val viewModel: MainKustomViewModel
) {
    suspend fun run() {
        val viewModel = viewModel
        val contentMut = viewModel.getContent()
        val template = viewModel.templateDeferred.await()

        // Throws when pageId is not in the content, before any saved or UI state is written.
        val page = requireNotNull(contentMut.contentPage(pageId))
        viewModel.savedState["currently_edited_page"] = pageId
        viewModel.savedState["clicked_placeholder"] = placeholderId

        val currentState = viewModel.uiState.value
        val updatedState = currentState.copy(
            currentEditedPage = pageId
        )
        viewModel.mutableUiState.value = updatedState

        val pageTypes = listOf(page.layout.pageType)
        val biggestLayoutSize = template.biggestLayoutSize(pageTypes, contentMut)

        val filledSlots = page.filledPhotoSlotContents
        val photoItems = ArrayList<PhotoItem>()

        val iterator = filledSlots.iterator()
        while (iterator.hasNext()) {
            val slot = iterator.next()
            val photoItem = viewModel.photoRepository.fetchPhoto(slot.photoId)
            photoItems.add(photoItem)
        }

        val isSingleLayout = PageLayoutUtils.hasManyPhotoSlots(template)
        // The start index is fixed at 1 and hasSpread is always false here.
        val eventData = PhotosLoadedEvent(
            viewModel.articleId,
            photoItems,
            1,
            biggestLayoutSize,
            false,
            placeholderId,
            pageId,
            isSingleLayout,
            page.layout.displayType
        )
        // trySend does not suspend, and its result is not checked.
        viewModel.uiEvents.trySend(eventData)
    }
}
