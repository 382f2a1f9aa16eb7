/*
 * Copies the current photo's filter into the view model, then sends FilterLoadedEvent. If there is
 * no current photo, it throws IllegalArgumentException before either step.
 */
package app.ellalor

class PhotoFilterContinuation(
    val viewModel: EllaLorViewModel
) {
    suspend operator fun invoke() {
        val currentPhoto = viewModel.getCurrentPhoto(viewModel.fetchContent()) ?: throw IllegalArgumentException("Required value was null.")
        viewModel.filter = currentPhoto.filter
        viewModel.eventChannel.trySend(FilterLoadedEvent)
    }
}
