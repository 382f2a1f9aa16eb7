package app.content.photos

import com.lanbedor.kustom.engine.model.dataholders.addPhotoAndUpload
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import app.photo3.PhotoItem
import photos.ContentPageSource

/**
 * Handles uploading a photo to a specific slot.
 */
object SlotPhotoUploader {

    /**
     * Uploads [photo] to the editable slot identified by [slotId] on [page].
     * Does nothing if the slot is not found.
     *
     * @param replaceExisting Zoom-out flag passed on to the slot's upload.
     * @param listener The [PageSlotListener] notified when a photo is replaced.
     */
    suspend fun uploadToSlot(
        source: ContentPageSource,
        photo: PhotoItem,
        page: ContentPage,
        content: CustoContent,
        slotId: String,
        replaceExisting: Boolean,
        listener: PageSlotListener
    ) {
        val slot = page.findEditablePhotoSlot(slotId) ?: return
        // Read before the upload, while the slot still holds its previous content.
        val photoToReplace = slot.content?.photoId?.let { source.fetchPhoto(it) }
        slot.addPhotoAndUpload(photo, replaceExisting, listener)
        // The listener is called only when the slot already held a photo; an empty slot triggers
        // no callback.
        photoToReplace?.let { listener.onPhotoReplaced(it, content) }
    }
}
