package app.content.photos

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import photos.ContentPageSource

/**
 * Removes the photo of one slot of a customization's page (the counterpart of [SlotPhotoUploader]).
 */
object PhotoRemover {

    /**
     * Empties the editable slot [lHSslotIdentifier] of [page]; nothing changes when the page has no
     * such slot. [provider] is then told which photo left its slot, so a photo that [content] no
     * longer holds leaves the upload queue.
     */
    suspend fun removePhoto(
        repository: ContentPageSource,
        page: ContentPage,
        content: CustoContent,
        lHSslotIdentifier: String,
        provider: PageSlotListener
    ) {
        val slot = page.findEditablePhotoSlot(lHSslotIdentifier) ?: return
        // Read while the slot still holds the photo.
        val removed = slot.content?.photoId?.let { repository.fetchPhoto(it) }
        slot.clear()
        removed?.let { provider.onPhotosRefilled(listOf(it), content) }
    }
}
