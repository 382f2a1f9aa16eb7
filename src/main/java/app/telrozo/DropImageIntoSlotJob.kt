/*
 * Handles an image dropped onto a content slot, then rebuilds the layout options and the preview
 * and publishes them in one state update.
 */
package app.telrozo

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import dragging.DraggedImage

suspend fun dropImageIntoSlotJob(
    image: DraggedImage,
    currency: ArticleEditorViewModel,
    content: ImageLocationInContent
) {
    // An image that is already placed in content swaps slots, and otherwise a library photo is
    // added. An image with neither fails with IllegalStateException.
    when {
        image.inContent != null -> currency.swapSlots(
            image.inContent,
            content
        )

        image.photoId != null -> currency.addPhotoToSlot(
            image.photoId,
            content
        )

        else -> error("Unsupported dropped image ${DraggedImage::class.java.simpleName}")
    }

    val options = currency.buildLayoutOptions()
    val cover = currency.buildPreview()

    currency.mutableState.value =
        currency.mutableState.value.copy(cover, options, currency.selectedLayoutIndex)
}
