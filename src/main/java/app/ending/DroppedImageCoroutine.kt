/*
 * Handles an image dropped onto a content location. An image already in the content swaps places
 * with the target. Otherwise its photo id replaces the photo in the target slot. An image with
 * neither makes error throw IllegalStateException.
 */
package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import dragging.DraggedImage

class DroppedImageCoroutine(
    private val source: DraggedImage,
    private val processor: MainKustomViewModel,
    private val content: ImageLocationInContent,
) {
    suspend fun invoke() {
        val image = source
        val location: ImageLocationInContent? = image.inContent
        if (location != null) {
            processor.swapPhotos(location, content)
        } else {
            val photoId = image.photoId ?: error("Unsupported dropped image ${image::class.java.simpleName}")
            processor.replacePhotoInSlot(photoId, content)
        }
    }
}
