/*
 * Loads a session's photos into the view model, then ends the loading state and shows either an
 * error or the loaded list.
 */
package app.gallery4

import app.album.AlbumErrorAction
import app.resources6.AlbumSession
import app.colors.PhotoHelpers
import app.gallery.error.GalleryError
import app.gallery.items.LoadingItem
import chat.date.PhotoHolder
import app.gallery.state.ErrorState
import app.photos.toPhotoHolder
import com.lanbedor.provider.GalleryEmptyDataException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the photos of [source] into [viewModel], showing an error when
 * loading fails or nothing was found.
 */
class PhotosLoadCoroutine(
    private val source: AlbumSession,
    private val viewModel: PhotoSelectionViewModel,
    private val errorAction: AlbumErrorAction
) {

    suspend operator fun invoke() {
        val photos: List<PhotoHolder> = try {
            // Photos are added only after the whole load and conversion succeed, so a failure adds
            // none.
            val loaded = source.loadPhotos().map { it.toPhotoHolder() }
            for (photo in loaded) {
                viewModel.addPhoto(photo)
            }
            loaded
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // errorAction is attached only for GalleryEmptyDataException; other failures show the
            // error without it.
            viewModel.showError(
                    PhotoHelpers.toGalleryError(e, viewModel.currentProvider()),
                    if (e is GalleryEmptyDataException) errorAction else null
            )
            emptyList()
        }
        viewModel.photosLoading.j(false)
        viewModel.photoItems.remove(LoadingItem)
        viewModel.notifyItemsChanged()
        // An empty result shows EMPTY_DATA unless an error is already shown. After a failure, the
        // earlier error stays and onPhotosLoaded gets the empty list.
        if (viewModel.items.value !is ErrorState && photos.isEmpty()) {
            viewModel.showError(GalleryError.EMPTY_DATA, errorAction)
        } else {
            viewModel.onPhotosLoaded(photos)
        }
    }
}
