package app.preview

import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot

/**
 * Resolves the tapped photo slot and either asks for a photo (empty slot) or
 * requests its export.
 */
internal suspend fun fillPhotoSlot(viewModel: OptionsViewModel, pageId: String, slotId: String) {
    val content = viewModel.getCustoContent()
    // Suspends until the presentations are ready. The awaited value is sent with the intent.
    val isEditablePage = viewModel.presentationsDeferred.await()
    // No matching editable slot: return without emitting or exporting.
    val slot: PhotoSlot.Editable = content.findEditablePhotoSlot(pageId, slotId) ?: return

    if (slot.isEmpty) {
        viewModel.events.emit(PictureSlotClickedIntent(viewModel.articleId, slotId, isEditablePage))
    } else {
        viewModel.requestExport(pageId, slotId)
    }
}
