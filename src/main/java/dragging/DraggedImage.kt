package dragging

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

/**
 * An image being dragged.
 *
 * @property inContent the image's location in the content.
 * @property photoId the id of the dragged photo.
 */
data class DraggedImage(
    val inContent: ImageLocationInContent? = null,
    val photoId: String? = null,
)
