package app.preview

import dragging.DraggedImage
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

/** User dropped an image onto a slot. */
internal data class ImageDroppedIntent(
  val image: DraggedImage,
  val location: ImageLocationInContent,
) : EditorIntent
