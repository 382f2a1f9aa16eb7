package app.custo2

import app.photo3.PhotoItem
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException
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
        // A failed link refresh is logged and leaves the stored photo unchanged.
        val url = try {
            viewModel.interactor.refreshPhoto(photoItem.id, photoItem.provider, error)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logError("RefreshPhotoUseCase", "Error refreshing photo ${photoItem.id} from provider ${photoItem.provider}", e)
            null
        }
        if (url != null) viewModel.photoRepository.savePhoto(photoItem.id, photoItem.provider, url)
        viewModel.updateDisplayType(displayType)
    }
}
