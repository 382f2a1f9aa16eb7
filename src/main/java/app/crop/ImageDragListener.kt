package app.crop

import android.view.DragEvent
import android.view.View
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import lifecycle.JsonUtils

class ImageDragListener(
    private val owner: ImageElementView,
    private val position: Int,
    private val location: ImageLocationInContent?,
    private val onDrop: (Any) -> Unit
) : View.OnDragListener {

    override fun onDrag(view: View, event: DragEvent): Boolean {
        // Actions outside layoutOrder are refused. Returning false on ACTION_DRAG_STARTED stops
        // further events for this drag on the view.
        if (event.action in ImageElementView.SPACING_ORDER) {
            // ACTION_DRAG_ENDED carries no clip description, so it is handled before the
            // description is read.
            val swap = event.action == DragEvent.ACTION_DRAG_ENDED
            // until this call, nothing really happened on the image location. No real dragging occurs on the image,
            // only its surrounding color changes.
            if (swap) owner.updateOverlay(event.action, position, false)
            else {
                // Throws if the description is absent on any other handled action.
                val description = requireNotNull(event.clipDescription)
                // Filters the dragged content according to its mime type: only images are handled.
                if (!description.hasMimeType("kustom/image")) return false
                // If no location is defined behave as if this is not the same page
                val samePage = "${location?.slotId}@${location?.pageId}" == description.label
                // Updates the UI target, without any actual effect
                owner.updateOverlay(event.action, position, samePage)
                // On drop, decodes the dragged content according to its type tag and hands it to onDrop.
                if (event.action == DragEvent.ACTION_DROP) {
                    // Item 0 is the type tag and item 1 the JSON payload. A null tag or an unknown
                    // tag throws instead of being ignored.
                    event.clipData.getItemAt(0).text!!.let { type ->
                        val imageData = event.clipData.getItemAt(1).text.toString()
                        val item = when (type) {
                            "com.lanbedor.kustom.engine.model.serializer.PAGE_IMAGE" ->
                                JsonUtils.fromJson(ImageLocationInContent::class.java, imageData)
                            "com.lanbedor.kustom.engine.model.serializer.USER_PICTURE" ->
                                JsonUtils.fromJson(PhotoItem::class.java, imageData)
                            else -> error("Unhandled encoded type : $type")
                        }
                        onDrop(item!!)
                    }
                }
            }
            // Reports every handled action as consumed, including drops of the same slot.
            return true
        } else return false
    }
}
