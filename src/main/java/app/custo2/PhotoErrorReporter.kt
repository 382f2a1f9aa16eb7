package app.custo2

import app.photo3.PhotoItem
import com.lanbedor.shared.custo.model.DisplayType

/**
 * Handles photo load errors by refreshing photo data and updating the display type.
 */
class PhotoErrorReporter(
    private val viewModel: PhotoSelectionViewModel,
    private val photoItem: PhotoItem,
    private val error: Throwable,
    private val displayType: DisplayType?
) {

    /**
     * The refresh finishes before updateDisplayType starts a reload, so the reload sees the
     * refreshed photo data.
     */
    suspend fun report() {
        viewModel.photoSelectionManager.refreshPhoto(photoItem.id, photoItem.provider, error)
        viewModel.updateDisplayType(displayType)
    }
}
