package app.preview

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import dragging.DraggedImage

/**
 * Applies a dropped image to a location in the content (swapping it with an image
 * already in the content, or adding a photo), then reloads the presentations.
 */
internal suspend fun dropImage(viewModel: OptionsViewModel, dropped: DraggedImage, location: ImageLocationInContent) {
    // An image already in the content wins over a photo id when both are set. A drop with neither
    // throws.
    when {
        dropped.inContent != null -> viewModel.swapPhotos(dropped.inContent, location)
        dropped.photoId != null -> viewModel.addPhotoToPage(dropped.photoId, location)
        else -> throw IllegalStateException("Unsupported dropped image ${dropped.javaClass.simpleName}")
    }
    // Skipped when the branch above throws, so a failed drop does not reload.
    viewModel.loadPresentations()
}
