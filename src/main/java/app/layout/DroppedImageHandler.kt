/*
 * Passes a dropped object and the stored content location to action; for a type other than 0 or 1
 * it first casts the object to DraggedImage, so anything else throws ClassCastException.
 */
package app.layout

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import dragging.DraggedImage

class DroppedImageHandler (
		val action: (Any?, ImageLocationInContent) -> Unit,
		val content: ImageLocationInContent,
		val type: Int
		) : (Any) -> Unit {

	override fun invoke(droppedImage: Any) {
		when(type) {
			0 -> action.invoke(droppedImage, content)
			1 -> action.invoke(droppedImage, content)

			else -> {
				droppedImage as DraggedImage
				action.invoke(droppedImage, content)
			}
		}
	}

}
