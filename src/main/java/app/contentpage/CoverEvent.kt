package app.contentpage

/** Sent once a photo has been placed on the front cover. */
object CoverEvent
