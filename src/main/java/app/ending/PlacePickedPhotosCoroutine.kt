package app.ending

import app.photo3.PhotoItem
import kotlinx.coroutines.sync.withLock

/**
 * Places the photos picked in the gallery: the first into [slot] when one was clicked, else each
 * into the free slots of the edited page until it holds no more.
 */
class PlacePickedPhotosCoroutine(
    private val viewModel: MainKustomViewModel,
    private val slot: String?,
    private val photos: List<PhotoItem>,
) {
    suspend fun run() {
        val template = viewModel.loadTemplate()
        val uploader = viewModel.photoUploaderDeferred.await()
        val content = viewModel.awaitContent()
        viewModel.mutex.withLock {
            // The slots name photos by id, so each picked photo is kept for the article first.
            photos.forEach { viewModel.photoRepository.savePhotoEntry(it) }
            if (slot != null) {
                val page = content.allPages.firstOrNull { it.findEditablePhotoSlot(slot) != null }
                val photo = photos.firstOrNull()
                if (page != null && photo != null) {
                    EmptySlotsCheckContinuation(viewModel, photo, page, content, slot, template, uploader)()
                }
            } else {
                val pageId = viewModel.getCurrentEditedPageId() ?: content.allPages.firstOrNull()?.identifier
                for (photo in photos) {
                    if (pageId == null || !ContentTemplateProcessor(viewModel, content, template, photo, pageId, uploader).process()) break
                }
            }
            viewModel.custoStore.saveCustoContent(content)
        }
        viewModel.refreshState()
    }
}
