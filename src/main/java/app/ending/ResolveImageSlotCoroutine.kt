/*
 * Removes the photo from the image slot at the given location in the current content, using the
 * photo repository and the awaited uploader.
 */
package app.ending

import app.content.photos.PhotoRemover
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

suspend fun MainKustomViewModel.resolveImageSlot(imageSlotLocation: ImageLocationInContent) {
        // remove photo from slot
        val currentContent = awaitContent()
        PhotoRemover.removePhoto(
            repository = photoRepository,
            page = requireNotNull(currentContent.contentPage(imageSlotLocation.pageId)),
            content = currentContent,
            lHSslotIdentifier = imageSlotLocation.slotId,
            provider = photoUploaderDeferred.await()
        )
    }
