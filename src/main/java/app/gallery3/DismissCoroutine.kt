/*
 * Deletes the photos of the view model's selection on the IO dispatcher, then hands the selection
 * back through the activity when it implements OptionsSaveEvent.
 */
package app.gallery3

import app.selection.photos.DeletePhotosForSelectionJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DismissCoroutine(val galleryFragment: GalleryFragment) {

    suspend operator fun invoke() {
        val viewModel = galleryFragment.viewModel
        // With no selection store the delete is skipped, but the selection is still returned.
        viewModel.selectionStore?.let { store -> withContext(Dispatchers.IO) { DeletePhotosForSelectionJob(store, viewModel.selectionId).execute() } }
        (galleryFragment.activity as? OptionsSaveEvent)?.returnSelectionAndFinish()
    }
}
