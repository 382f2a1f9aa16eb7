package app.gallery3

import app.selection.photos.DeletePhotosForSelectionJob
import Gi.H_2
import Gi.P_2

class DismissCoroutine(val galleryFragment: GalleryFragment) {

    suspend operator fun invoke() {
        val viewModel = galleryFragment.getViewModel()
        // Deletion is skipped when there is no selection store, but the selection is still
        // returned and the activity finished.
        viewModel.selectionStore?.let { store -> H_2.H(P_2.c, DeletePhotosForSelectionJob(store, viewModel.selectionId, null)) }
        (galleryFragment.activity as? OptionsSaveEvent)?.returnSelectionAndFinish()
    }
}
