package app.page.view

/** Change payload for the left page of a spread when the drop indicator moves off it. */
open class HidePayload(val visible: Boolean)
