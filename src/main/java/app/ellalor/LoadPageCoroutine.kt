package app.ellalor

import app.content.photos.PhotoRemover

internal suspend fun LoadPageCoroutine(viewModel: EllaLorViewModel) {
    val cc = viewModel.getCustoContent()
    val page = viewModel.getCurrentPage(cc)
    // The photo is removed before the display type is emitted and state refreshed, so both see the
    // removal.
    PhotoRemover.removePhoto(viewModel.photoRepository, page, cc, viewModel.pictureSlotId, viewModel.contentJob.createUploader())
    // trySend never suspends; if the channel refuses the event, it is dropped.
    viewModel.events.trySend(DisplayTypeState(page.layout.displayType))
    viewModel.refreshState()
}
