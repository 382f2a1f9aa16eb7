/*
 * Removes the selected slot's photo from the current page, then announces the page's display type
 * and refreshes state.
 */
package app.ellalor

import app.content.photos.PhotoRemover

internal suspend fun LoadPageCoroutine(viewModel: EllaLorViewModel) {
    val cc = viewModel.fetchContent()
    val page = viewModel.getCurrentPage(cc)
    // Awaits the uploader first, so removal waits until it is ready.
    PhotoRemover.removePhoto(viewModel.photoRepository, page, cc, viewModel.pictureSlotId, viewModel.photoUploader.await())
    viewModel.eventChannel.trySend(DisplayTypeState(page.layout.displayType))
    viewModel.refreshState()
}
