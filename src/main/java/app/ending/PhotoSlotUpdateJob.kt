/*
 * Looks up an editable photo slot by slot name and page name. If that slot holds a photo, it sends
 * an EllaLorEvent for the article, slot and page on uiEvents. A missing slot or an empty slot ends
 * the job silently.
 */
package app.ending

import app.page.EllaLorData

class PhotoSlotUpdateJob(
    private val photoSlotName: String,
    private val pageName: String,
    private val photoIds: List<String>,
    private val viewModel: MainKustomViewModel
) {
    suspend fun run() {
        val content = viewModel.getContent()
        val slot = content.findEditablePhotoSlot(photoSlotName, pageName) ?: return
        val photoId = slot.content?.photoId ?: return

        // The result is not checked: the edition opens for any filled slot
        photoIds.contains(photoId)

        val ellaLorData = EllaLorData(
            viewModel.articleId,
            photoSlotName,
            pageName
        )
        val ellaLorEvent = EllaLorEvent(ellaLorData)
        // trySend does not suspend, and its result is not checked.
        viewModel.uiEvents.trySend(ellaLorEvent)
    }
}
