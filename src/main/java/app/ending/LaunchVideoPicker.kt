package app.ending

/** The user accepted the video recommendations: the video slot [slotId] of [pageId] (its first one when null) is checked again. */
class LaunchVideoPicker(val slotId: String?, val pageId: String)
