package app.album

import app.resources6.PhotoAlbum
import ui.click.ErrorReason

/** A photo-selection page is loading. */
object IdleState : PageLayoutModel()

/** A photo-selection page failed for [reason], within [selection] when an album was open. */
class ErrorState(val reason: ErrorReason, val selection: PhotoAlbum? = null) : PageLayoutModel()

/** The album [content] holds and the items shown for it. */
class SelectionState(val content: Any) : PageLayoutModel()
