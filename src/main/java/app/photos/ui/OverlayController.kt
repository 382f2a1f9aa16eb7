package app.photos.ui

import naming.NamedItem

/** A photo overlay; overlays are listed by name. */
interface OverlayController : NamedItem
