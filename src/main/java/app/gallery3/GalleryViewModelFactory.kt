/*
 * Builds a GalleryViewModel from the store, IDs, counts and flags it was given. Any other
 * requested class is rejected with IllegalArgumentException, and the message names that class's
 * simple name.
 */
package app.gallery3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.selection.photos.PhotoStore

class GalleryViewModelFactory(
    val selectionStore: PhotoStore,
    val selectionId: String,
    val articleId: String,
    val quantity: Int,
    val targetQuantity: Int?,
    val skipAvailable: Boolean,
    val strictMode: Boolean,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            if (isAssignableFrom(GalleryViewModel::class.java)) {
                // Models from this factory always get maxQuantity 1 and requiredCount 1, whatever
                // quantity and targetQuantity are. The unchecked cast holds because the requested
                // class is assignable from GalleryViewModel.
                return GalleryViewModel(
                    selectionStore = selectionStore,
                    selectionId = selectionId,
                    articleId = articleId,
                    quantity = quantity,
                    targetQuantity = targetQuantity,
                    skipAvailable = skipAvailable,
                    strictMode = strictMode,
                    maxQuantity = 1,
                    requiredCount = 1,
                ) as T
            }
            throw IllegalArgumentException("Can't handle a `$simpleName`")
        }
    }
}
