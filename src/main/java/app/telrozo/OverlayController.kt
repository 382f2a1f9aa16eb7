package app.telrozo

/**
 * What the cover editor asks its screen to do with the photo drawer and the photo editor. The
 * photo edition request is CoverSourceHolder, which carries the slot to edit.
 */
abstract class OverlayController {
    /** The cover changed: the photo drawer closes. */
    object OverlayClose : OverlayController()

    /** An empty slot was tapped: the drawer offers photos for the front cover. */
    object OverlaySelectCover : OverlayController()
}
