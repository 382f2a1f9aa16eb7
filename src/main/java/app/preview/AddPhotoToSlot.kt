/*
 * Adds a single photo to one slot of the preview page. It uploads through SlotPhotoUploader using
 * the view model's repository, content, template zoom flag and awaited fill settings. It then
 * looks the slot up on the page, registers it with that page's retained layout holder and reloads
 * presentations.
 */
package app.preview

import app.content.photos.SlotPhotoUploader
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData

class AddPhotoToSlot(
    private val viewModel: OptionsViewModel,
    private val photos: List<PhotoItem>,
    private val slotId: String?
) {

    suspend fun run() {
        // Exits without uploading when the awaited flag is true.
        if (viewModel.presentationsDeferred.await()) {
            return
        }

        // Any count other than one, or a null slotId, throws IllegalArgumentException.
        require(photos.size == 1) { "We manage adding only 1 picture at the time." }
        requireNotNull(slotId)

        val content = viewModel.getCustoContent()

        SlotPhotoUploader.uploadToSlot(
            photoRepository = viewModel.photoRepository,
            photo = photos.first(),
            page = viewModel.previewPage,
            custoContent = content,
            slotId = slotId,
            zoomOutEnabled = viewModel.getCustoTemplate().zoomOutEnabled,
            uploader = viewModel.photoFillSettingsDeferred.await()

        )
        // The slot is looked up on the page after the upload. A slot that is not found throws. A
        // page identifier with no retained holder makes the safe call skip registration.
        requireNotNull(
            viewModel.previewPage.findEditablePhotoSlot(slotId)
        ).let { slotRequest ->
            viewModel.retainedLayoutHolders[viewModel.previewPage.identifier]?.addPhotoSlot(slotRequest)
        }

        viewModel.loadPresentations()
    }
}
