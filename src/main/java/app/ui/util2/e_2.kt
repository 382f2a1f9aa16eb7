package app.ui.util2

/** A [Continuation2] of any result, under the short name some callers use. */
interface e_2 : Continuation2<Any?>
