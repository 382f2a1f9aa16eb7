package app.preview

/** User tapped an image slot on a page. */
internal data class ImageClickedIntent(val pageId: String, val slotId: String) : EditorIntent
