/*
 * Replaces the crop of the photo in the view model's current picture slot, keeping its photo id,
 * ratio and filter.
 */
package app.ellalor

import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto

internal suspend fun UpdatePhotoCropCoroutine(viewModel: EllaLorViewModel, crop: ContentCrop) {
    val content = viewModel.fetchContent()
    val photoSlot = content.findEditablePhotoSlot(viewModel.pageId, viewModel.pictureSlotId)
    // Returns without any change when the slot or its content is missing.
    val currentPhotoSlot = photoSlot?.content ?: return
    val photoId = currentPhotoSlot.photoId
    val photoRatio = currentPhotoSlot.photoRatio
    val filter = currentPhotoSlot.filter
    // Update the crop value
    val editablePhotoSlot = content.findEditablePhotoSlot(viewModel.pageId, viewModel.pictureSlotId)
    // Builds a new photo object rather than changing the old one; it is not saved here.
    editablePhotoSlot?.content = CustoPhoto(crop, photoId, photoRatio, filter, false)
}
