package app.ui.util2

/** A [Continuation2] of any result, as the raw Java callers pass it on. */
interface Continuation : Continuation2<Any?>
