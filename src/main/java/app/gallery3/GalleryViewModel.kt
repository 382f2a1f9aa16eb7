/*
 * Holds the gallery screen's selection parameters, the PhotoStore and a flow built from that
 * store's photo count for selectionId.
 */
package app.gallery3

import androidx.lifecycle.ViewModel
import app.resources6.AlbumSession
import app.selection.SelectionCountFlow
import app.selection.photos.PhotoStore

class GalleryViewModel(
    selectionStore: PhotoStore,
    val selectionId: String,
    val articleId: String,
    val maxQuantity: Int,
    val quantity: Int,
    val targetQuantity: Int?,
    val requiredCount: Int,
    val skipAvailable: Boolean,
    val strictMode: Boolean
) : ViewModel() {

    var localGalleryProvider: AlbumSession? = null
    var googleGalleryProvider: AlbumSession? = null
    var fotomGalleryProvider: AlbumSession? = null

    val selectedCountFlow = SelectionCountFlow(
        selectionStore.observePhotoCount(selectionId),
        this,
        1
    )

    /**
     * The flow above reads the constructor parameter, so setting this property to null in
     * onCleared leaves the flow in place.
     */
    var selectionStore: PhotoStore? = selectionStore

    public override fun onCleared() {
        selectionStore = null
        localGalleryProvider = null
        googleGalleryProvider = null
    }
}
