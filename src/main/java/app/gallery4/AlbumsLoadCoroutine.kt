/*
 * Loads the session's albums into the shared list and reports any non-cancellation failure to the
 * view model. Either way, it then clears loading and publishes the list.
 */
package app.gallery4

import app.resources6.AlbumSession
import app.album.AlbumList
import app.resources6.PhotoAlbum
import kotlin.coroutines.cancellation.CancellationException

class AlbumsLoadCoroutine(
        private val albums: MutableList<PhotoAlbum>,
        private val source: AlbumSession,
        private val viewModel: PhotoSelectionViewModel
) {

    suspend operator fun invoke() {
        try {
            albums.addAll(source.loadAlbums())
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine instead of showing an error.
            throw e
        } catch (e: Exception) {
            viewModel.fail(PhotoSelectionViewModel.toErrorReason(e, viewModel.photoProvider), null)
        }
        viewModel.loading.value = false
        viewModel.uiEvents.value = AlbumList(albums)
    }
}
