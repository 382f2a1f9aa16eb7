package app.dispatch2

/**
 * The player's list of media sources (media3's own is package-private): the events a source
 * forwards for it reach [eventListener].
 */
class LayoutTagInfo(val eventListener: Any?)
