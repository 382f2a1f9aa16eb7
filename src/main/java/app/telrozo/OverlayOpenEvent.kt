package app.telrozo

/** Asks the screen to open the photo drawer. */
object OverlayOpenEvent : OverlayController()
